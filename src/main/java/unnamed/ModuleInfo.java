package unnamed;

/**
 * What a module tells about itself to the components that show it.
 */
public interface ModuleInfo
{
}
