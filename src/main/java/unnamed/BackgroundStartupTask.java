package unnamed;

public class BackgroundStartupTask {
}
