package unnamed;

public class EvaluatorView {
}
