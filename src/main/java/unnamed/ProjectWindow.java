package unnamed;

public class ProjectWindow {
}
