package unnamed;

public class Alerts {
}
