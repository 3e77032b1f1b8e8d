/*
 * Widget for one device host. create initializes it against a DeviceContext, takes its device from
 * the first port if there is one and copies the module info. It then registers itself as listener
 * and dependent of the host until dispose removes both. Presses and releases set the host's
 * pressed flag, updates and changes refresh the host's remote controls page, and host events
 * trigger a repaint.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;

 public class ModuleRackWidget extends ModuleRackWidgetBase implements ValueListener
 {

	public static ModuleRackWidget create(final DeviceContext host)
   {
   		final ModuleRackWidget self = new ModuleRackWidget();
   		self.initialize2(host);
   		self.finishInit();
   		assert Asserts.check(self.getStatus());
   		return self;
   }

    protected ModuleRackWidget()
    {
        super();
    }

    /**
     * Order matters: the base initialize attaches the host before getHost or the port list can be
     * used. With a null or empty port list, no device is set.
     */
    protected final void initialize2(final DeviceContext host)
    {
        super.initialize(host);
        this.onSetup();

        setWidthPolicy(Settings2.getDefault());
        setHeightPolicy(Settings2.getDefault());

        final PortList portList = host.getPorts();

        if (portList != null && portList.getCount() > 0)
        {
            final DeviceAsset asset = portList.get(0);
            final Device device = (Device) DeviceFactory.create(asset);
            setDevice(device);
        }
        setModuleInfo(host.getModuleInfo());

        host.addListener(this);
        host.addDependent(this);
    }

    @Override
    public int getWeight() {
        return 100;
    }

    @Override
    public void dispose()
    {
        final DeviceContext host = getHost();
        host.removeListener(this);
        host.removeDependent(this);
        super.dispose();
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }


    @Override
    protected void onPressed(final PressEvent e)
    {
        super.onPressed(e);
        DeviceContext h = getHost();
        h.setPressed(true);
    }

    @Override
    protected void onReleased(final ReleaseEvent e)
    {
        super.onReleased(e);
        DeviceContext h = getHost();
        h.setPressed(false);
    }

    /**
     * Accepts every point, so any press that reaches this widget is handled.
     */
    @Override
    protected boolean hitTest(final double x, final double y, final InputAction m)
    {
        return true;
    }

    private void refresh()
    {
        DeviceContext host = getHost();
        RemoteControlsPage page = host.getRemoteControlsPage();
        page.update();
    }

    @Override
    protected void onUpdate(final UpdateEvent e) {
        refresh();
    }

    @Override
    protected boolean hitTestInBounds(final double x, final double y, final InputAction m, final DoubleRectangle viewportBounds)
    {
        return true;
    }

    @Override
    protected void onChange(ChangeEvent e) {
        refresh();
    }

    @Override
    protected boolean isInteractive()
    {
        return true;
    }
    
    /**
     * Paints a highlight outline when the host is selected or highlighted.
     */
	@Override
	protected void paint(Context g) {
		super.paint(g);

		DeviceContext h = getHost();
		MeterTheme meterTheme = getMeterTheme();
		ColorSwatch c = null;
		// Selected wins over highlighted; with neither, or with no color from the theme, nothing
		// extra is drawn.
		if (h.isSelected()) c = meterTheme.getSelectedColor();
		else if (h.isHighlighted()) c = meterTheme.getHighlightColor();
		if (c == null) return;

		// The outline is toPixels(2) wide, and the rectangle is inset by half of that so the
		// stroke, centred on the path, stays inside the widget. For example, r = 4 gives a
		// rectangle from (2, 2) of size width - 4 by height - 4.
		long r = toPixels(2L);
		long r2 = r / 2;
        g.rectangle(r2, r2, getWidth() - r, getHeight() - r);
		g.setLineWidth(r);
        g.setColor(c.resolveColorFromContext((BindingHost) this));
        g.stroke();
	}


    @Override
    public void eventOccurred(final Object event) {
        handleEvent((Event)event);
    }


    public void handleEvent(final Event event) {
        repaint();
    }

}
