package unnamed;

/** Holds the current session and the project it shows. */
public interface ProjectManager
{
    /**
     * recreateSession replaces this session, so a session read earlier may no longer be current.
     */
    Session getCurrentSession();

    /** Replaces the session with a fresh one over the same document (after a profile change). */
    void recreateSession();

    void setProject(Project project);

    ProjectWindow getFirstWindow();

    ProjectWindow getActiveWindow();

    ItemManager findItemManager(BindingHost host, TemplateFactory factory);
}
