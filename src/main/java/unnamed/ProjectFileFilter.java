package unnamed;

import com.drarovan.windowing_system.FileFilter;

/** The files a project save or open dialog offers. */
public final class ProjectFileFilter implements FileFilter
{
    public static ProjectFileFilter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public String getExtensionFilter()
    {
        return "*.bwproject";
    }

    /**
     * The one shared instance. The private constructor keeps it the only one.
     */
    private static final ProjectFileFilter INSTANCE = new ProjectFileFilter();

    private ProjectFileFilter()
    {
    }
}
