package unnamed;

import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

/**
 * A panel of a window (the module rack's panel): a view node that is the window's item, with a
 * title, set up (initPanel ... finishInit) and in a good state from then on until it is
 * disposed. A panel that uses expressions evaluates them with its variables defined.
 */
public abstract class PanelBase extends ViewNode implements TemplateFactory
{
	private String title;
	private boolean resizable;
	private boolean modal;
	private boolean setUp;
	private boolean finished;
	private BindingHost attachedView;
	private final StateValue<Color> fill = new StateValue<> (null);
	private final StateValue<Color> outline = new StateValue<> (null);
	/**
	 * The fill and outline start unset (null); the state starts true.
	 */
	private final StateValue<Boolean> state = new StateValue<> (true);

	protected PanelBase ()
	{
	}

	protected void initPanel ()
	{
		// Asserts are checked only with assertions enabled; without them a second call goes
		// through silently.
		assert Asserts.check (!setUp);
		setUp = true;
	}

	public void finishInit ()
	{
		// finishInit must follow initPanel exactly once.
		assert Asserts.check (setUp && !finished);
		finished = true;
	}

	public boolean getStatus ()
	{
		// True only after finishInit and while the node is still valid, so a disposed panel
		// reports false.
		return finished && isValid ();
	}

	/** The panel's class is its window. */
	@Override
	public ModelClass getModelClass ()
	{
		return getObjectType ();
	}

	public abstract ObjectType getObjectType ();

	public void setTitle (final String title)
	{
		this.title = title;
	}

	public String getTitle ()
	{
		return title;
	}

	public void setResizable (final boolean resizable)
	{
		this.resizable = resizable;
	}

	public boolean isResizable ()
	{
		return resizable;
	}

	public void setModal (final boolean modal)
	{
		this.modal = modal;
	}

	public boolean isModal ()
	{
		return modal;
	}

	/** Whether the panel is running (in the engine). */
	public boolean isActive ()
	{
		// Read from the run state on each call, not cached.
		return getRunState ().isActive ();
	}

	/** The view the panel was opened from. */
	public void attachView (final BindingHost view)
	{
		attachedView = view;
	}

	public BindingHost getAttachedView ()
	{
		return attachedView;
	}

	// expressions

	public boolean usesExpressions ()
	{
		return false;
	}

	public ExpressionEvaluator getExpressionEvaluator ()
	{
		// Builds a new evaluator on each call, with the variables defined afresh; callers that
		// want one evaluator must keep it.
		return createExpressionEvaluator ();
	}

	protected ExpressionEvaluator createExpressionEvaluator ()
	{
		final ExpressionEvaluator evaluator = new ExpressionEvaluator (this);
		// Subclasses add their variables here before the evaluator is handed out.
		defineVariables (evaluator);
		return evaluator;
	}

	protected void resetExpressions ()
	{
	}

	protected void defineVariables (final ExpressionEvaluator evaluator)
	{
	}

	// theme

	public ProviderBase getProvider ()
	{
		return Services.instance ().getProvider ();
	}

	public MeterTheme getMeterTheme ()
	{
		return registry ();
	}

	// the panel as its window's item

	@Override
	public boolean isWindowScoped ()
	{
		return true;
	}

	@Override
	public void close ()
	{
		// Closing a panel disposes it; it cannot be reopened through this object.
		dispose ();
	}

	@Override
	public Palette getPalette ()
	{
		// Looked up from the current provider on each call, so a theme change shows on the next
		// paint.
		return getProvider ().getDisplayTheme ().getPalette ();
	}

	@Override
	public StateValue<Color> getFillSource ()
	{
		// Always returns the same source, so listeners attached to it stay attached.
		return fill;
	}

	@Override
	public StateValue<Color> getOutlineSource ()
	{
		return outline;
	}

	@Override
	public StateValue<Boolean> getStateSource ()
	{
		return state;
	}
}
