package unnamed;

public class EulaDialog {
}
