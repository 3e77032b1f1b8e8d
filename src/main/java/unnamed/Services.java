package unnamed;

/**
 * Where widgets find the services of the user interface. The application installs its provider
 * at start; until then a default provider serves.
 */
public final class Services
{
    private static final Services INSTANCE = new Services();

    public static Services instance()
    {
        return INSTANCE;
    }

    private Services()
    {
    }

    /**
     * Creates the default provider on first use if none is installed. Synchronized so that two
     * threads never get two different defaults. After setProvider(null), the next call makes a
     * fresh default.
     */
    public synchronized ProviderBase getProvider()
    {
        if (provider == null)
            provider = com.drarovan.flt.widget.theme.FloatWidgetTheme.createDefault();
        return provider;
    }

    public synchronized void setProvider(final ProviderBase provider)
    {
        this.provider = provider;
    }

    private ProviderBase provider;
}
