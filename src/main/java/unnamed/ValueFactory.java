package unnamed;

public class ValueFactory {
}
