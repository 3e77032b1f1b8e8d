/*
 * Holds one string setting, read and written under the instance's lock.
 */
package unnamed;

/** A StringSetting that only holds its text. */
public class SimpleStringSetting implements StringSetting
{
    public SimpleStringSetting(final String value)
    {
        this.value = value;
    }

    @Override
    public synchronized Object getValue()
    {
        return value;
    }

    @Override
    public synchronized void setValue(final Object value)
    {
        // A non-String value fails here with ClassCastException; null is stored as is.
        this.value = (String) value;
    }

    private String value;
}
