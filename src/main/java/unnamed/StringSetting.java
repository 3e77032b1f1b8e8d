package unnamed;

/** A text setting that can be read and changed (e.g. the user name of the licence). */
public interface StringSetting
{
    /**
     * Typed Object rather than String, so callers cast the value themselves.
     */
    Object getValue();

    void setValue(Object value);
}
