/*
 * Uploads texture pixels straight from the texture's client memory: the mapped address is the
 * memory block's own address, and each upload is followed by a flush.
 */
package unnamed;

import java.util.List;

class DirectUploader extends PixelTransfer {
    DirectUploader(TextureSurface st) {
        super(st);
    }

    @Override
    protected long getMappedAddress() {
        if (!assertionsDisabled && !isMapped()) {
            throw new AssertionError();
        } else {
            return getMemory().getAddress();
        }
    }

    @Override
    public void upload(boolean isFullUpdate, int scaledWidth, int scaledHeight, List areas) {
        super.upload(isFullUpdate, scaledWidth, scaledHeight, areas);
        flush();
    }

    /**
     * Nothing to free here, because this uploader holds no GL objects.
     */
    @Override
    public void release() {
    }

    static final boolean assertionsDisabled = !DirectUploader.class
            .desiredAssertionStatus();
}
