package unnamed;

import java.util.Locale;

/**
 * Ways of moving a window's bitmap into its texture, from the simplest to the fastest (as
 * GlCapabilities picks them); config.json can name one under "texture-upload-approach".
 */
public enum TextureUploadApproach
{
    /**
     * Keep this order: the type comment lists the approaches from simplest to fastest, and
     * values() and ordinal() follow the declaration order.
     */
    DIRECT, PIXEL_BUFFER_OBJECT, FENCED_PIXEL_BUFFER, PERSISTENT_PIXEL_BUFFER;

    /**
     * The approach of a name as config.json writes it ("direct", "pixel-buffer-object", ...; case
     * and '-' or '_' do not matter), null for an unknown name.
     */
    public static TextureUploadApproach fromName(final String name)
    {
        // A null name throws here. Blank or unknown names return null. " Pixel-Buffer-Object "
        // becomes PIXEL_BUFFER_OBJECT. Locale.ROOT keeps the upper-casing the same whatever the
        // default locale is.
        final String key = name.trim().replace('-', '_').toUpperCase(Locale.ROOT);
        for (TextureUploadApproach approach : values())
        {
            if (approach.name().equals(key))
                return approach;
        }
        return null;
    }
}
