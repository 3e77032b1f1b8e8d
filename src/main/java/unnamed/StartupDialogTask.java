package unnamed;

public class StartupDialogTask {
}
