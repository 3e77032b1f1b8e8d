package unnamed;

import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.TextLayout;
import com.drarovan.windowing_system.Display;

/**
 * The display a widget tree is shown on, with its resolution and the font widgets write with.
 */
public class DisplayHost
{
    public DisplayHost(final Display display, final int dpi)
    {
        this.display = display;
        this.dpi = dpi;
    }

    public Display getDisplay()
    {
        return display;
    }

    public int getDpi()
    {
        return dpi;
    }

    /**
     * A layout of the display's default font at the widget's text size.
     */
    public TextLayout createTextLayout(final Widget widget)
    {
        final GraphicsFactory factory = display.getGraphicsFactory();
        final FontFace face = factory.getDefaultFontFace();
        // The text size goes through the widget's toPixels before the layout is made, with the
        // display's own font options.
        return factory.createTextLayout(face, widget.toPixels(TEXT_SIZE), factory.getFontOptions());
    }

    /**
     * The one text size, before toPixels, for every layout this host makes.
     */
    private static final double TEXT_SIZE = 10.0;

    private final Display display;
    private final int dpi;
}
