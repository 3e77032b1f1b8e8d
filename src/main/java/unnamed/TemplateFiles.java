package unnamed;

import java.io.File;

/** Tells project templates from projects: a template is saved with the ".bwtemplate" extension. */
public final class TemplateFiles
{
    public static TemplateFiles getInstance()
    {
        return INSTANCE;
    }

    public boolean isTemplate(final File file)
    {
        // The match ignores case in a fixed locale, so "Song.BWTEMPLATE" also counts, whatever the
        // user's language.
        return file.getName().toLowerCase(java.util.Locale.ROOT).endsWith(EXTENSION);
    }

    private static final String EXTENSION = ".bwtemplate";
    private static final TemplateFiles INSTANCE = new TemplateFiles();

    private TemplateFiles()
    {
    }
}
