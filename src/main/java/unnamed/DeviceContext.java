package unnamed;

/**
 * A module of a device as its user interface sees it: the processor its components run on, its
 * ports, its state in the module rack (selected, highlighted, pressed), the remote controls page
 * it shows, and the listeners and dependents it tells when it changes.
 */
public interface DeviceContext extends ProcessorBase
{
	PortList getPorts ();

	ModuleInfo getModuleInfo ();

	boolean isSelected ();

	boolean isHighlighted ();

	/**
	 * Pressed is only set here, while selected and highlighted are only read.
	 */
	void setPressed (boolean pressed);

	RemoteControlsPage getRemoteControlsPage ();

	void addListener (ValueListener listener);

	void removeListener (ValueListener listener);

	/** Adds a component that shows the module and goes with it. */
	void addDependent (Object dependent);

	/**
	 * Takes back a component given to addDependent.
	 */
	void removeDependent (Object dependent);

	/** The id of the module in its device. */
	String getModuleId ();

	/** The place of the module in the rack. */
	int getModuleIndex ();

	/** The device the module is. */
	Device getDevice ();
}
