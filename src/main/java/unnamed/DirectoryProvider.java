package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import java.io.File;

/**
 * The directories of the program's content: projects, templates, library, controller scripts, samples.
 */
public interface DirectoryProvider
{
    File getIndexDirectory();

    File getProjectsDirectory();

    File getInstalledTemplatesDirectory();

    /**
     * This is the directory for all templates' information; getTemplateInfoFile gives one
     * document's file.
     */
    File getTemplatesInfosDirectory();

    File getTemplateInfoFile(Document document);

    boolean isDeletableFile(File file);

    File getLibraryDirectory();

    File getControllerScriptsDirectory();

    File getDataRoot();

    File getSamplesDirectory();

    String getPlatformName();
}
