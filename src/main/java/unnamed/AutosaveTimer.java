package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Saves the open documents' recovery state every periodMillis, the given number of documents at a
 * time. The application makes one at its construction and hands it out through its getter.
 */
public class AutosaveTimer
{
    /**
     * Only stores the values; e.g. batchSize 3 with periodMillis 60000 saves three documents a
     * minute.
     */
    public AutosaveTimer(final Application application, final int batchSize, final long periodMillis)
    {
        this.application = application;
        this.batchSize = batchSize;
        this.periodMillis = periodMillis;
    }

    public Application getApplication()
    {
        return application;
    }

    public int getBatchSize()
    {
        return batchSize;
    }

    public long getPeriodMillis()
    {
        return periodMillis;
    }

    private final Application application;
    private final int batchSize;
    private final long periodMillis;
}
