package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/**
 * The lane a content renderer draws for: a view node with the theme its values are coloured by.
 */
public interface LaneVisualizer extends BindingHost {
    /**
     * The theme whose colours the renderer uses for this lane's values.
     */
    Theme getTheme();
}
