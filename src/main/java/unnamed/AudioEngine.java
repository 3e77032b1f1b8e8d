package unnamed;

import java.io.File;

/**
 * The audio engine as the application knows it: the executable it runs and the wording of the
 * messages the engine logs.
 */
public class AudioEngine
{
    public AudioEngine(final File executable)
    {
        this.executable = executable;
    }

    /** The folder the engine is installed in. */
    public String getPath()
    {
        // getAbsoluteFile first, so a relative executable path such as "engine" still has a parent
        // folder, the working directory.
        return executable.getAbsoluteFile().getParent();
    }

    public TextValue resolve(final LogMessage message)
    {
        // The message's own text, unchanged.
        return new StaticText(String.valueOf(message));
    }

    private final File executable;
}
