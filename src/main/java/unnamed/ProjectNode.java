package unnamed;

/**
 * A node that stands for a whole project (the open project document): the parent of the views
 * that show the project.
 */
public interface ProjectNode
{
    /**
     * The project document this node stands for.
     */
    Project getProject();
}
