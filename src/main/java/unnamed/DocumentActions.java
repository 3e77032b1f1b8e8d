package unnamed;

import java.util.List;

/**
 * Save, save as, save as template, export and copy/import into new documents.
 */
public interface DocumentActions
{
    void applyGlobalRenderSettings(Project document);

    /**
     * Raw list; the element type is not fixed here.
     */
    void copyToNewDocument(List objects, int priority);

    void importFilesToNewDocument(List files, int priority);
}
