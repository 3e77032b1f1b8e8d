package unnamed;

public class ProjectWindowList {
}
