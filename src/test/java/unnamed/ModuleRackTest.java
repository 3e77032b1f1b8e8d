/*
 * Drives the module rack widgets and views with a test Module and a Rack that holds a list of such
 * modules. The Module is its own device context, port list, asset, info and remote-controls page,
 * and it records the listeners, dependents and page updates a view gives it. The tests check
 * registration and removal, press, release and page updates, which module each toggle, detail,
 * panel pane and overview row refers to, and pixels read from components painted into an ARGB
 * bitmap.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.PixelFormat;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModuleRackTest
{
	/** A module with one port, as the document's device hands it to the rack. */
	static final class Module implements DeviceContext, PortList, DeviceAsset, ModuleInfo, RemoteControlsPage
	{
		/**
		 * createDevice and getDevice return this one instance, which the overview test compares by
		 * identity; it reports no note activity or note output and a zero preview velocity.
		 */
		final Device device = new Device ()
		{
			@Override public NoteActivity getNoteActivity () { return null; }
			@Override public NoteOutput getNoteOutput () { return null; }
			@Override public double getPreviewVelocity () { return 0; }
		};
		/**
		 * Hold what a widget registers, so the test can see it added on create and removed on
		 * dispose.
		 */
		final List<Object> listeners = new ArrayList<> ();
		final List<Object> dependents = new ArrayList<> ();
		boolean selected, pressed;
		int pageUpdates;

		@Override public PortList getPorts () { return this; }
		@Override public ModuleInfo getModuleInfo () { return this; }
		@Override public boolean isSelected () { return selected; }
		@Override public boolean isHighlighted () { return false; }
		@Override public void setPressed (final boolean pressed) { this.pressed = pressed; }
		@Override public RemoteControlsPage getRemoteControlsPage () { return this; }
		@Override public void addListener (final ValueListener listener) { listeners.add (listener); }
		@Override public void removeListener (final ValueListener listener) { listeners.remove (listener); }
		@Override public void addDependent (final Object dependent) { dependents.add (dependent); }
		@Override public void removeDependent (final Object dependent) { dependents.remove (dependent); }
		@Override public int getCount () { return 1; }
		@Override public DeviceAsset get (final int index) { return this; }
		@Override public Device createDevice () { return device; }
		@Override public void update () { pageUpdates++; }
		/**
		 * The id is "module" plus index, so the module with index 1 is "module1", the id used for
		 * the detail view's slot key and bound node.
		 */
		@Override public String getModuleId () { return "module" + index; }
		@Override public int getModuleIndex () { return index; }
		int index;
		@Override public Device getDevice () { return device; }
		/**
		 * The module is its own single input port, named "in", with no outputs, so an overview
		 * shows one input mark and an empty output row.
		 */
		@Override public List<PortInfo> getInputs () { return List.of (this); }
		@Override public List<PortInfo> getOutputs () { return List.of (); }
		@Override public String getName () { return "in"; }
	}

	/** A rack of modules, as the document's module rack device hands it to its views. */
	static final class Rack extends com.drarovan.ramona.core.CoreBinding implements ModuleHost
	{
		final List<DeviceContext> modules = new ArrayList<> ();

		@Override public List<DeviceContext> getDevices () { return modules; }
	}

	static BufferedImage paint (final ComponentBase component)
	{
		// Width and height are cast to int, truncating fractions, so components are given a size
		// with setSize before being painted.
		final Java2DBitmap bitmap = new Java2DBitmap ((int) component.getWidth (), (int) component.getHeight (), PixelFormat.ARGB32);
		final Context context = bitmap.createContext ();
		component.paintAll (context);
		context.dispose ();
		return bitmap.getImage ();
	}

	@Test
	void moduleToggleFollowsItsModule ()
	{
		final ModuleToggleWidget toggles = ServiceRegistry.getModuleToggleWidget ();
		assertSame (toggles, ServiceRegistry.instance ().getClassByName ("module_toggle_widget"));
		assertFalse (toggles.isBrowsable ());

		final Module module = new Module ();
		final ModuleRackWidget toggle = ModuleRackWidget.create (module);
		// Creating the toggle registers it once as a listener and once as a dependent, and with
		// nothing else.
		assertEquals (List.of (toggle), module.listeners);
		assertEquals (List.of (toggle), module.dependents);

		// pressing and releasing the tile press and release the module
		toggle.setSize (40, 20);
		// The press at (5, 5) lies inside the 40 by 20 bounds, so it is handled and the module is
		// pressed.
		assertTrue (toggle.press (new PressEvent (5, 5, null, InputAction.NONE), new DoubleRectangle (0, 0, 40, 20)));
		assertTrue (module.pressed);
		toggle.release (new ReleaseEvent (5, 5, null, InputAction.NONE));
		assertFalse (module.pressed);

		// an update or a change of the module brings its remote controls page up to date
		toggle.update (new UpdateEvent (module));
		toggle.change (new ChangeEvent (module));
		// Update and change each call the page's update once, giving 2.
		assertEquals (2, module.pageUpdates);

		// a selected module is outlined in the theme's selected colour
		assertEquals (0, paint (toggle).getRGB (1, 10) >>> 24, "nothing drawn while not selected");
		module.selected = true;
		final Color outline = toggle.getMeterTheme ().getSelectedColor ().getAbsoluteColor ();
		final int drawn = paint (toggle).getRGB (1, 10);
		// Colour channels are fractions scaled to bytes: a red of 0.5 gives Math.round(127.5) =
		// 128, compared with bits 16 to 23 of the pixel; green uses bits 8 to 15.
		assertEquals (Math.round (outline.getRed () * 255), drawn >> 16 & 0xff);
		assertEquals (Math.round (outline.getGreen () * 255), drawn >> 8 & 0xff);
		assertEquals (0, paint (toggle).getRGB (20, 10) >>> 24, "only the outline");

		toggle.dispose ();
		assertTrue (module.listeners.isEmpty () && module.dependents.isEmpty ());
	}

	@Test
	void compactRackListsItsModulesAndOpensTheRackPanel ()
	{
		final Rack rack = new Rack ();
		final Module first = new Module (), second = new Module ();
		second.index = 1;
		rack.modules.add (second);
		rack.modules.add (first);
		final ModuleRackCompactView view = ModuleRackCompactView.create (rack);

		// the row of toggles above the details, one detail per module in the rack's order
		final Group column = (Group) view.getContent ();
		final ModuleRackDevice toggles = (ModuleRackDevice) ((ComponentNode) ((ComponentNode) column.getNodes ().get (0)).getContent ()).getContent ();
		assertEquals (2, toggles.getChildNodes ().size ());
		// second was added to the rack first, so the first toggle's processor is second.
		assertSame (second, ((ModuleRackWidget) toggles.getChildNodes ().get (0)).getProcessor (), "one toggle per module, in the rack's order");
		((ComponentBase) toggles.getChildNodes ().get (0)).dispose ();
		assertEquals (1, toggles.getNodes ().size (), "a disposed toggle leaves its row");
		final ModuleRackDetailView details = (ModuleRackDetailView) column.getNodes ().get (1);
		assertEquals (2, details.getNodes ().size ());
		// Each detail is an EdgeLayout whose second node is the ModuleDevice; the first detail's
		// host is first, the module with index 0.
		assertSame (first, ((ModuleDevice) ((EdgeLayout) details.getNodes ().get (0)).getNodes ().get (1)).getHost ());
		// The key ("module1", 1) matches second's id and index and resolves to the second detail's
		// edge node.
		assertSame (((EdgeLayout) details.getNodes ().get (1)).getEdgeNode (), details.getBoundNode (new ModuleSlotKey ("module1", 1)));
		assertSame (details.getBoundNode ("module1"), ((ModuleDevice) ((EdgeLayout) details.getNodes ().get (1)).getNodes ().get (1)).getContent (), "a detail shows its module's title");

		// an update of the rack opens its panel: the rack on top (another row of toggles), its details below
		view.update (new UpdateEvent (first));
		assertEquals (2, first.listeners.size ());
		final ModuleRackPanel panel = ModuleRackPanel.create (rack);
		assertEquals ("Module Rack", panel.getTitle ());
		assertSame (rack, panel.getContext ());
		// The panel is a split layout: the top pane holds a compact view of the same rack, and the
		// bottom pane a detail-in-chain view with two nodes, one for each module here.
		final SplitLayout panes = (SplitLayout) panel.getContent ();
		final ComponentNode top = (ComponentNode) ((ControlNode) panes.getNodes ().get (0)).getContent ();
		assertSame (rack, ((ModuleRackCompactView) top.getContent ()).getRack ());
		final ComponentNode bottom = (ComponentNode) ((ControlNode) panes.getNodes ().get (1)).getContent ();
		assertEquals (2, ((ModuleRackDetailInChainView) bottom.getContent ()).getNodes ().size ());
	}

	@Test
	void moduleOverviewShowsTheDeviceBetweenItsInputAndOutputPorts ()
	{
		final Module module = new Module ();
		final ModuleOverviewView overview = ModuleOverviewView.create (module);
		assertSame (module, overview.getHost ());
		final Group rows = (Group) overview.getContent ();
		assertEquals (3, rows.getNodes ().size ());
		assertEquals (1, ((Group) ((ComponentNode) rows.getNodes ().get (0)).getContent ()).getNodes ().size (), "one mark per input");
		assertEquals (0, ((Group) ((ComponentNode) rows.getNodes ().get (2)).getContent ()).getNodes ().size (), "no outputs");
		final Layout device = (Layout) ((ComponentNode) rows.getNodes ().get (1)).getContent ();
		assertSame (module.device, ((DeviceRef) device.getContent ()).getDevice ());
		// its size follows the first port's name
		assertEquals (TextLabel.createLabel ("in").getPreferredWidth (), overview.getPreferredWidth ());
		// the port marks and the device show where the overview is painted
		overview.setSize (overview.getPreferredWidth (), overview.getPreferredHeight ());
		final BufferedImage image = paint (overview);
		final Color port = overview.getMeterTheme ().getPortColor ().getAbsoluteColor ();
		// Maps each index i to the pixel at x = i % width, y = i / width and compares only the
		// blue byte with the port colour's blue scaled to 0 to 255, so any pixel with that blue
		// value passes.
		assertTrue (java.util.stream.IntStream.range (0, image.getWidth () * image.getHeight ()).anyMatch (i -> (image.getRGB (i % image.getWidth (), i / image.getWidth ()) & 0xff) == Math.round (port.getBlue () * 255)), "a port mark");
	}
}
