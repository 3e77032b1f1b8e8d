package unnamed;

/**
 * A class whose objects are item panels (TemplateFactory): a window's panels.
 */
public interface TemplateFactoryType
{
}
