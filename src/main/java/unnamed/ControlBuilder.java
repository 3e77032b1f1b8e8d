package unnamed;

/**
 * A value control of a bank: it shows the bound parameter's value in the project's value format,
 * and the automation link of the parameter.
 */
public class ControlBuilder extends ComponentNode
{
	public static ControlBuilder create (final BankSource source, final ValueFormatter format, final Binder binder, final boolean editable)
	{
		// The editable flag is fixed at creation; no setter changes it.
		return new ControlBuilder (source, format, binder, editable);
	}

	protected ControlBuilder (final BankSource source, final ValueFormatter format, final Binder binder, final boolean editable)
	{
		this.source = source;
		this.format = format;
		this.binder = binder;
		this.editable = editable;
	}

	public void setCompact (final boolean compact)
	{
		// Only stored; nothing here lays the control out again.
		this.compact = compact;
	}

	public boolean isCompact ()
	{
		return compact;
	}

	public void applySettings (final LabelSettings settings)
	{
		this.settings = settings;
	}

	/** The parameter the control shows. */
	public StateValue<Object> getValueNode ()
	{
		return valueNode;
	}

	/** The automation link of the parameter. */
	public StateValue<Object> getLinkNode ()
	{
		return linkNode;
	}

	public ValueFormatter getFormat ()
	{
		return format;
	}

	public Binder getBinder ()
	{
		return binder;
	}

	private final BankSource source;
	private final ValueFormatter format;
	private final Binder binder;
	private final boolean editable;
	/**
	 * Both nodes start holding null and are created with the control. Being final, they are never
	 * replaced, only their values.
	 */
	private final StateValue<Object> valueNode = new StateValue<> (null);
	private final StateValue<Object> linkNode = new StateValue<> (null);
	private boolean compact;
	private LabelSettings settings;
}
