package unnamed;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;

/**
 * What the current GL context offers for uploading window bitmaps into rectangle textures, and
 * the uploader that uses the best of it.
 */
public final class GlCapabilities
{
    /**
     * Ways of moving a bitmap into its texture, from the simplest to the fastest.
     */
    enum UploadApproach
    {
        DIRECT, PIXEL_BUFFER_OBJECT, FENCED_PIXEL_BUFFER, PERSISTENT_PIXEL_BUFFER
    }

    private GlCapabilities(final UploadApproach approach)
    {
        this.approach = approach;
    }

    /**
     * The capabilities of the context current on this thread, or null when it cannot show window
     * bitmaps at all (no rectangle textures or no BGRA pixels).
     */
    public static GlCapabilities detect()
    {
        // LWJGL throws here when no GL context is current on this thread.
        final GLCapabilities caps = GL.getCapabilities();
        // Rectangle textures need GL 3.1 or ARB_texture_rectangle, and BGRA pixels need GL 1.2. If
        // either is missing, null is returned.
        if (!(caps.OpenGL31 || caps.GL_ARB_texture_rectangle) || !caps.OpenGL12)
        {
            return null;
        }
        // Sync fences are core from GL 3.2, or come from ARB_sync.
        final boolean fences = caps.OpenGL32 || caps.GL_ARB_sync;
        // Persistent mapping needs buffer storage and fences, to tell when the GPU has finished
        // reading.
        if (fences && (caps.OpenGL44 || caps.GL_ARB_buffer_storage))
        {
            return new GlCapabilities(UploadApproach.PERSISTENT_PIXEL_BUFFER);
        }
        // Pixel buffer objects are core from GL 2.1.
        if (fences && caps.OpenGL21)
        {
            return new GlCapabilities(UploadApproach.FENCED_PIXEL_BUFFER);
        }
        if (caps.OpenGL21)
        {
            return new GlCapabilities(UploadApproach.PIXEL_BUFFER_OBJECT);
        }
        return new GlCapabilities(UploadApproach.DIRECT);
    }

    /**
     * As detect(), falling back to direct uploads.
     */
    public static GlCapabilities create()
    {
        final GlCapabilities detected = detect();
        // Never returns null: an unfit context still gets the direct uploader.
        return detected != null ? detected : new GlCapabilities(UploadApproach.DIRECT);
    }

    PixelTransfer createRenderer(final TextureSurface surface)
    {
        switch (approach)
        {
            case PERSISTENT_PIXEL_BUFFER:
                return new PersistentPixelBufferUploader(surface);
            case FENCED_PIXEL_BUFFER:
                return new PixelBufferUploader(surface);
            case PIXEL_BUFFER_OBJECT:
                return new PboUploader(surface);
            // The default case covers DIRECT.
            default:
                return new DirectUploader(surface);
        }
    }

    private final UploadApproach approach;
}
