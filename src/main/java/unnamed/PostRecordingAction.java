package unnamed;

import com.drarovan.ramona.core.EnumItem;

import java.util.Locale;

/** What the clip launcher does when a recording ends (OFF: nothing). */
public enum PostRecordingAction implements EnumItem
{
    OFF;

    /** "off": the name scripts use. */
    @Override
    public String getName()
    {
        // The root locale gives "off" whatever the system locale is.
        return name().toLowerCase(Locale.ROOT);
    }
}
