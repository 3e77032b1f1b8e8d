package unnamed;

public class Library {
}
