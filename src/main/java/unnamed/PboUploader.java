/*
 * Uploads texture pixels through an OpenGL pixel unpack buffer. Each upload unmaps the buffer from
 * the previous round. If the texture still owns client memory, it creates and fills a buffer and
 * frees that memory. It then runs the shared texture upload with the buffer bound. Finally it maps
 * the buffer write-only and points the texture's memory at it, so later pixel writes land in the
 * buffer.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL21;

class PboUploader extends PixelTransfer {
    PboUploader(TextureSurface st) {
        super(st);
    }

    @Override
    public void upload(boolean isFullUpdate, int scaledWidth, int scaledHeight, List areas) {
        if (bufferId != 0) {
            GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
            // GL cannot read a buffer as a texture source while it is mapped, so the previous
            // round's mapping ends first.
            GL15.glUnmapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER);
            GlErrorChecker.checkGlError();
        }
        allocate();
        GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
        if (!assertionsDisabled && isMapped()) {
            throw new AssertionError();
        }
        // While a pixel unpack buffer is bound, the address given to the texture calls is an
        // offset into it; getMappedAddress returns 0, so reads start at the buffer's beginning.
        super.upload(isFullUpdate, scaledWidth, scaledHeight, areas);
        long address = GL15.nglMapBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, GL15.GL_WRITE_ONLY);
        GlErrorChecker.checkGlError();
        // A zero pointer means mapping failed and the texture memory would have nowhere to point,
        // so the upload ends with an exception.
        if (address != 0) {
            bindMemory(address, bufferSize, scaledWidth, scaledHeight);
            flush();
            return;
        }
        throw new RuntimeException("Error mapping pixel buffer into client address space");
    }

    @Override
    protected long getMappedAddress() {
        if (!assertionsDisabled && isMapped()) {
            throw new AssertionError();
        }
        return 0;
    }

    private void allocate() {
        if (!assertionsDisabled && !isAvailable()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !isDirty()) {
            throw new AssertionError();
        }
        // Runs only while the texture still owns client memory: the old buffer is replaced by a
        // new one sized to the bitmap and filled from that memory, after which the client copy is
        // freed.
        if (isMapped()) {
            if (bufferId != 0) {
                GL15.glDeleteBuffers(bufferId);
                GlErrorChecker.checkGlError();
                bufferId = 0;
            }
            if (!assertionsDisabled && bufferId != 0) {
                throw new AssertionError();
            }
            bufferId = GL15.glGenBuffers();
            GlErrorChecker.checkGlError();
            if (!assertionsDisabled && bufferId == 0) {
                throw new AssertionError();
            }
            GL15.glBindBuffer(GL21.GL_PIXEL_UNPACK_BUFFER, bufferId);
            GlErrorChecker.checkGlError();
            bufferSize = getBitmap().getSize();
            GL15.nglBufferData(GL21.GL_PIXEL_UNPACK_BUFFER, bufferSize, getMemory().getAddress(), GL15.GL_STREAM_DRAW);
            GlErrorChecker.checkGlError();
            releaseBuffers();
        }
    }

    @Override
    public void release() {
        // Resetting the id makes a second release do nothing.
        if (bufferId != 0) {
            GL15.glDeleteBuffers(bufferId);
            GlErrorChecker.checkGlError();
            bufferId = 0;
        }
    }

    private int bufferId;
    private int bufferSize;
    static final boolean assertionsDisabled = !PboUploader.class
            .desiredAssertionStatus();
}
