package unnamed;

public class Lane {
}
