package unnamed;

/** Measures one step of the start-up; end() logs how long it took. */
public class TimingScope {

    private static final Logger LOG = Logger.get("timing");

    private final String name;
    /**
     * The clock starts when the scope is constructed, not when end() is called.
     */
    private final long start = System.nanoTime();

    public TimingScope(String name) {
        this.name = name;
    }

    public void end() {
        // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated: 2,500,000 ns logs
        // "2 ms". Each call to end() logs again.
        LOG.info(name + " took " + (System.nanoTime() - start) / 1000000 + " ms");
    }
}
