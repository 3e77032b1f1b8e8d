package unnamed;

/** Makes the values an editor sets from what the user typed; editors share the default one. */
public class ValueFactory {

    /**
     * One instance made when the class loads; getDefault always returns it.
     */
    private static final ValueFactory DEFAULT = new ValueFactory();

    public static ValueFactory getDefault() {
        return DEFAULT;
    }

}
