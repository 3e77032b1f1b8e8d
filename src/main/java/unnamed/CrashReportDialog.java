package unnamed;

public class CrashReportDialog {
}
