package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * A part that adds its own details to an error report: properties written into the report's build
 * information, and files written into the report itself.
 */
public interface ReportContributor
{
    /**
     * Entries go into the report's build information.
     */
    void addProperties(Map properties);

    void contribute(DocumentSource report) throws IOException;
}
