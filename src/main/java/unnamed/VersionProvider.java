package unnamed;

/** Gives the version of the running program. */
public interface VersionProvider
{
    /**
     * The running program's version, comparable with parsed versions.
     */
    Version getVersion();
}
