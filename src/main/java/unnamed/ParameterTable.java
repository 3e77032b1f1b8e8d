package unnamed;

public class ParameterTable {
}
