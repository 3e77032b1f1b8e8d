/*
 * Shared base for moving a texture's pixels into a rectangle texture. It works on the fields of
 * one TextureSurface (memory, bitmap, memoryAllocated). Subclasses decide only which address the
 * GL calls read from and how GL resources are released. upload either replaces the whole image or
 * copies clipped regions. releaseBuffers and bindMemory switch the texture between owned client
 * memory and an external pointer.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL31;

abstract class PixelTransfer {
    PixelTransfer(TextureSurface st) {
        texture = st;
    }

    public boolean isCompressed() {
        return false;
    }

    protected void validate() {
        assert (isCompressed());
        assert (texture.isWindowReady());
    }

    protected void upload(boolean fullUpdate, int width, int height, List regions) {
        assert (isAvailable());
        assert (width > 0);
        assert (height > 0);
        assert (regions != null);
        long address = getMappedAddress();
        // A full update reallocates the texture at width by height and reads width pixels per row;
        // it relies on the row-length and skip settings being 0, as the partial path leaves them.
        if (fullUpdate) {
            GL11.glTexImage2D(GL31.GL_TEXTURE_RECTANGLE, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL11.GL_UNSIGNED_BYTE, address);
            GlErrorChecker.checkGlError();
        } else {
            // Source rows are textureWidth pixels apart, so regions are read from inside the
            // full-size image: with textureWidth 1024 and a region at x 100, y 50, GL starts (50 ×
            // 1024 + 100) × 4 bytes past address, 4 being the size of one BGRA pixel.
            GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, texture.textureWidth);
            GlErrorChecker.checkGlError();
            for (Iterator iterator = regions.iterator(); iterator.hasNext(); ) {
                IntRectangle area = (IntRectangle) iterator.next();
                // Clips the region to the upload size; regions left empty are skipped.
                area.intersect(0, 0, width, height);
                if (!area.isEmpty()) {
                    GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_PIXELS, area.getX());
                    GlErrorChecker.checkGlError();
                    GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_ROWS, area.getY());
                    GlErrorChecker.checkGlError();
                    GL11.glTexSubImage2D(GL31.GL_TEXTURE_RECTANGLE, 0, area.getX(), area.getY(), area.getWidth(), area.getHeight(), GL12.GL_BGRA, GL11.GL_UNSIGNED_BYTE, address);
                    GlErrorChecker.checkGlError();
                }
            }

            // Restores the defaults so later pixel transfers in this GL context don't inherit the
            // row length and skips.
            GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, 0);
            GlErrorChecker.checkGlError();
            GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_PIXELS, 0);
            GlErrorChecker.checkGlError();
            GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_ROWS, 0);
            GlErrorChecker.checkGlError();
        }
    }

    protected final void flush() {
        texture.flushTexture();
    }

    protected abstract void release();

    protected abstract long getMappedAddress();

    protected final boolean isMapped() {
        return texture.memoryAllocated;
    }

    protected final boolean isDirty() {
        return texture.dirty;
    }

    protected final boolean isAvailable() {
        return texture.isWindowReady();
    }

    protected final Bitmap getBitmap() {
        assert (isAvailable());
        assert (isDirty());
        return texture.bitmap;
    }

    protected final NativeMemoryBlock getMemory() {
        assert (isAvailable());
        assert (isDirty());
        return texture.memory;
    }

    private final Bitmap createBitmap(NativeMemoryBlock rawMemory, int w, int h) {
        assert (isAvailable());
        assert (isDirty());
        assert (w > 0);
        assert (h > 0);
        return texture.mGraphicsContext.createBitmap(texture.memory, w, h, TextureSurface.PIXEL_FORMAT, false);
    }

    /**
     * Disposes the bitmap and frees the memory block the texture owns, then clears the flag so
     * isMapped turns false.
     */
    protected final void releaseBuffers() {
        assert (isAvailable());
        assert (isDirty());
        assert (isMapped());
        assert (texture.bitmap != null);
        assert (texture.memory != null);
        texture.bitmap.dispose();
        texture.bitmap = null;
        texture.memory.free();
        texture.memory = null;
        texture.memoryAllocated = false;
        assert (!isMapped());
    }

    /**
     * If the texture already wraps this address and size with a bitmap of these dimensions, both
     * are kept; otherwise the pointer is wrapped as new memory and a bitmap is built over it.
     */
    protected final void bindMemory(long address, int bufferSize, int width, int height) {
        assert (isAvailable());
        assert (!isMapped());
        if (texture.memory != null && texture.memory.getAddress() == address && texture.memory.getSize() == bufferSize && texture.bitmap != null && texture.bitmap.getWidth() == width && texture.bitmap.getHeight() == height) {
            return;
        } else {
            // Assigned before createBitmap, which builds the bitmap over texture.memory.
            texture.memory = NativeMemoryBlock.wrap(address, bufferSize);
            texture.bitmap = createBitmap(texture.memory, width, height);
            return;
        }
    }

    private final TextureSurface texture;
}
