package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * The document tabs and the per-document I/O options.
 */
public interface DocumentTabHost
{
    void moveDocumentTab(Document documentTabWidget, int tabIndex);

    int getDocumentTabIndex(DocumentHandle document);

    boolean isOptionEnabled(int option);

    boolean isOptionSet(int option);
}
