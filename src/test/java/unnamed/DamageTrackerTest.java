/*
 * Tests that DamageTracker repaints only the damaged rectangles of a widget tree into a bitmap.
 * Plain damage is painted through the root; keyed damage is painted through its keyed widget
 * alone. Pixels outside every damaged rectangle stay fully transparent, 0 in ARGB.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.PixelFormat;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DamageTrackerTest {

    /** Fills its whole area (red) or only its bottom strip (blue). */
    static final class Fill extends Widget {
        /**
         * 1 or 0: paints rgba(red, 0, 1 - red, 1), so 1 is opaque red over the whole 40x40 and 0
         * is opaque blue in the strip from y 30 to 40.
         */
        private final double red;

        Fill(final double red) {
            this.red = red;
            setSize(40, 40);
        }

        @Override
        protected void paint(final Context context) {
            context.setSourceRgba(red, 0, 1 - red, 1);
            context.rectangle(0, red == 1 ? 0 : 30, 40, red == 1 ? 40 : 10);
            context.fill();
        }
    }

    @Test
    void repaintsOnlyTheDamagedRegions() {
        final Fill root = new Fill(1);
        final Fill child = new Fill(0);
        root.add(child);
        root.attach();
        final DamageTracker damage = new DamageTracker();
        damage.addDamage(new Rect(0, 0, 10, 10));
        damage.addDamage(new Rect(30, 0, 10, 10));
        // The keyed rectangle covers y 25 to 35, so (5,32) falls in the child's blue strip while
        // (5,27) stays empty, since the root is not painted there.
        damage.addKeyedDamage(child, new Rect(0, 25, 10, 10));
        final Java2DBitmap bitmap = new Java2DBitmap(40, 40, PixelFormat.ARGB32);
        final Context context = bitmap.createContext();
        final List<Rect> repainted = new ArrayList<>();
        damage.paintDamage(root, context, repainted);
        context.dispose();
        final BufferedImage image = bitmap.getImage();
        // 0xffff0000 is opaque red in ARGB; both plain rectangles at x 0 and x 30 got the root's
        // red.
        assertEquals(0xffff0000, image.getRGB(5, 5));
        assertEquals(0xffff0000, image.getRGB(35, 5));
        // The keyed region is painted through the child alone: its strip blue, no red above it.
        assertEquals(0xff0000ff, image.getRGB(5, 32));
        assertEquals(0, image.getRGB(5, 27));
        // (20,5) lies between the two plain rectangles and (20,35) outside all three, so neither
        // is touched.
        assertEquals(0, image.getRGB(20, 5));
        assertEquals(0, image.getRGB(20, 35));
        // One repainted rectangle per damage call, and the tracker holds no damage once painting
        // is done.
        assertEquals(3, repainted.size());
        assertFalse(damage.hasDamage());
    }
}
