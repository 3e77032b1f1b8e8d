package unnamed;

public class ActivationDialog {
}
