package unnamed;

public class RecoveryDialog {
}
