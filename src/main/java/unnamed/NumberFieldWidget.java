/*
 * A non-interactive field widget that hands its text and color to a child Host held in ring.
 * create calls initialize, which creates and insets the ring, sets up layout and attaches it.
 * Later calls such as setLabel, bindModel and the size queries all use that ring, so they need
 * initialize to have run first. Preferred and minimum sizes are the same.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.LongSize;
import com.drarovan.graphics.Context;

public class NumberFieldWidget extends WidgetBase
{
    public static NumberFieldWidget create()
    {
    	final NumberFieldWidget w = new NumberFieldWidget();
    	w.initialize();
    	w.finishCreation();
        assert Asserts.check(w.isValid());
        return w;
    }

	protected NumberFieldWidget()
    {
    }

	protected final void initialize()
    {
        this.ring = Host.create();
        // Insets of 0.5 on both axes.
        this.ring.setHorizontalInset(0.5f);
        this.ring.setVerticalInset(0.5f);
        super.initLayout();
        this.setupLayout();
        this.attachRing(this.ring);
    }

    @Override
    protected void drawBackground(final Context context)
    {
    }

    @Override
    protected void onDetach()
    {
        super.onDetach();
        // The ring is released after the base class detaches.
        Resources.release(this.ring);
    }

    @Override
    public void bindModel(final WidgetModel source)
    {
        super.bindModel(source);
        final ContinuousBinding binding = source.getBinding();
        // The binding's source must be a ColorLink; any other type throws ClassCastException.
        final ColorLink colorSource = (ColorLink)binding.getSource();
        this.ring.bindLink(colorSource);
    }

    @Override
    protected void setLabel(final String name)
    {
        super.setLabel(name);
        this.ring.setText(this.label);
    }

    @Override
    protected LongSize getMinimumSize()
    {
        return this.computePreferredSize();
    }

    @Override
    protected LongSize computePreferredSize()
    {
        final long width = this.ring.getOuterWidth();
        final LayoutSize layoutSize = this.getLayoutSize();
        final double radius = layoutSize.getRadius();
        // The width comes from the ring's outer width; the height is the layout radius converted
        // to pixels.
        final long height = this.toPixels(radius);
        return new LongSize(width, height);
    }

    @Override
    protected boolean isFocusable()
    {
        return false;
    }

    @Override
    protected boolean handleMouse(final double x, final double y, final InputAction action)
    {
        // Reports every mouse event as not handled.
        return false;
    }

    @Override
    protected void onFocusLost()
    {
    }

    private Host ring;
}
