/*
 * Pairs a font face with an unscaled size for use as a map key: equals compares the face by
 * reference and the size with ==, and hashCode combines both through Objects.hash.
 */
package unnamed;

import java.util.Objects;

import com.drarovan.graphics.FontFace;

/**
 * A font: its face and its size in unscaled pixels.
 */
public final class FontSpec {
    private final FontFace face;
    private final double size;

    public FontSpec(final FontFace face, final double size) {
        this.face = face;
        this.size = size;
    }

    public FontFace getFace() {
        return face;
    }

    public double getSize() {
        return size;
    }

    @Override
    public boolean equals(final Object o) {
        // The face is compared by reference, so two separate face objects never match, even if
        // they describe the same font.
        return o instanceof FontSpec && ((FontSpec) o).face == face && ((FontSpec) o).size == size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(face, size);
    }
}
