package com.drarovan.base.geom;

/**
 * What a view asks of the layout that places it, as flag bits.
 */
public class LayoutHints {

    public long getFlags() {
        return flags;
    }

    public void setFlags(final long flags) {
        this.flags = flags;
    }

    /**
     * Zero, with no flag bits set, until setFlags is called.
     */
    private long flags;
}
