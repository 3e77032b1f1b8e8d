package unnamed;

public class ParameterBinding {
}
