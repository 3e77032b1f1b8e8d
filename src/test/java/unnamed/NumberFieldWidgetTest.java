/*
 * Checks that a number field bound to a model shows the model's name and link in its ring and
 * takes its size from the default widget metrics.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.LongSize;

class NumberFieldWidgetTest {

    @Test
    void aBoundNumberFieldShowsItsLabelInItsRingAndIsSizedByIt() {
        final NumberFieldWidget field = WidgetRegistry.iconNumberFieldWidgetType().createDefaultWidget();
        final ColorSwatch link = ColorSwatch.createAbsolute("Gain", Color.WHITE);

        field.bindModel(new WidgetModel("Gain", new ContinuousBinding(link)));

        assertEquals("Gain", field.getRing().getName());
        assertSame(link, field.getRing().getLink());
        // The width is the metric size plus one, rounded, and the height is the ring width,
        // rounded. The minimum width equals the preferred one, and a press at 3,3 is refused and
        // gives no focus.
        final LongSize size = field.getPreferredSize();
        assertEquals(Math.round(WidgetMetrics.createDefault().getSize() + 1), size.getWidth());
        assertEquals(Math.round(WidgetMetrics.createDefault().getRingWidth()), size.getHeight());
        assertEquals(size.getWidth(), field.getMinimumSize().getWidth());
        assertFalse(field.press(3, 3, InputAction.NONE));
        assertFalse(field.isFocused());
    }
}
