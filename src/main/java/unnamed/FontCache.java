package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.TextLayout;

/**
 * The text layouts of fonts at the display scaling of a lane, made once each by the graphics
 * factory.
 */
public class FontCache {
    private final GraphicsFactory factory;
    private final Map<FontSpec, Map<Double, TextLayout>> layouts = new HashMap<>();

    public FontCache(final GraphicsFactory factory) {
        this.factory = factory;
    }

    /**
     * The layout of the font at the view's scaling.
     */
    public TextLayout getFont(final FontSpec font, final ClipModel view) {
        // The cache key is the scaled size: a 12 px font at scale 1.5 is cached under 18.0. Every
        // distinct scale adds a layout, and none is ever dropped.
        final double size = font.getSize() * view.getScaleMapper().getScale();
        // The factory is called only when a font and size pair is first asked for.
        return layouts.computeIfAbsent(font, f -> new HashMap<>()).computeIfAbsent(size,
                s -> factory.createTextLayout(font.getFace(), s, factory.getFontOptions()));
    }
}
