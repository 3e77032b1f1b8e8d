package unnamed;

public class ProjectContext {
}
