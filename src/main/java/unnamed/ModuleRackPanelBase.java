/*
 * Base for the module rack window. It holds the ModuleHost context, attaches it during finishInit,
 * and detaches and clears it on dispose. It exposes the panel to expressions as the variable
 * module_rack. Its many interface getters resolve either to the registered ModuleRackWindow type
 * or to the typed copy from getWindow. A lazily built expression evaluator is cached until
 * resetExpressions clears it.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.PropertyReference;
import com.drarovan.ramona.core.Reference;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

public abstract class ModuleRackPanelBase extends PanelBase implements PanelInterface
{

    protected ModuleRackPanelBase()
    {
        super();
    }


    /**
     * Rejects a null context under assertions. It only stores the value and does not attach it, so
     * a context set after finishInit never goes through attachContext.
     */
    protected final void setContext(final ModuleHost context)
    {
        assert Asserts.check(context != null);
        this.context=context;
    }


	/**
	 * Attaches the context only after the base class finishes initialization, and only if one was
	 * set; a panel created without a context stays unattached.
	 */
	@Override
	public void finishInit() {
		super.finishInit();
        if(context!=null)
        {
            attachContext(context);
        }
	}


	public ModuleRackPanel getWindow()
	{
		return (ModuleRackPanel)ServiceRegistry.getModuleRackWindow().copyOf((CoreObject)(ModuleRackPanel)this);
	}


	public ModuleRackWindow getWindowFactory()
	{
		return ServiceRegistry.getModuleRackWindow();
	}



	@Override
	public Reference getReference() {
		return this.createBinding();
	}

    /**
     * @return the context object of this view
     */
    public ModuleHost getContext()
    {
        return context;
    }

    protected void attachContext(final ModuleHost context)
    {
        assert context != null;
    }

    protected void detachContext(final ModuleHost context)
    {
        assert context != null;
    }


    /**
     * Detaches before clearing the field and before the base dispose, so detachContext still sees
     * the context; a second dispose finds null and skips detaching.
     */
    @Override
    public void dispose()
    {
        if(context!=null)
        {
            detachContext(context);
            context=null;
        }
        super.dispose();
    }

	/**
	 * Requires a valid panel under assertions. The reference pairs this panel with the
	 * ModuleRackType property of the registered window type, and it backs both getReference and
	 * the module_rack variable.
	 */
	public PropertyReference createBinding()
   {
		assert Asserts.check(isValid());
		return new PropertyReference(this, getWindowFactory().getType());
   }


	@Override
	public WindowBase getWindowBase() {
		return this.getWindowFactory();
	}


	@Override
	public boolean usesExpressions()
	{
		return true;
	}


	@Override
	public ExpressionEvaluator getExpressionEvaluator()
	{
		assert isInitialized();
		assert usesExpressions();

		// Created lazily and cached until the expressions are reset
		if (expressionContext == null)
			expressionContext = createExpressionEvaluator();

		return expressionContext;
	}


	@Override
	protected void resetExpressions()
	{
		assert usesExpressions();

		super.resetExpressions();
		expressionContext = null;
	}


	@Override
	public PanelBase getPanelBase() {
		return this.getWindow();
	}


	@Override
	protected void defineVariables(final ExpressionEvaluator x)
	{
		super.defineVariables(x);

		// Each evaluator gets its own fresh reference from createBinding, bound to the name
		// module_rack.
		x.setVariable("module_rack", createBinding());
	}


	@Override
	public ObjectType getObjectType() {
		return this.getWindowFactory();
	}


	@Override
	public CoreObject getCoreObject() {
		return this.getWindow();
	}


	@Override
	public TemplateFactoryType getTemplateFactoryType() {
		return this.getWindowFactory();
	}


	@Override
	public TemplateFactory getTemplateFactory() {
		return this.getWindow();
	}


	@Override
	public ObjectType getViewNodeFactory() {
		return this.getWindowFactory();
	}


	@Override
	public ViewNode getViewNode() {
		return this.getWindow();
	}


	@Override
	public ObjectType getComponentNodeFactory() {
		return this.getWindowFactory();
	}


	@Override
	public ComponentNode getComponentNode() {
		return this.getWindow();
	}


	@Override
	public ObjectType getModelFactory() {
		return this.getWindowFactory();
	}


	@Override
	public ModelBase getModelBase() {
		return this.getWindow();
	}


	@Override
	public ObjectType getRedSource() {
		return this.getWindowFactory();
	}


	@Override
	public HostBinding getHostBinding() {
		return this.getWindow();
	}


	@Override
	public ObjectType getAlphaSource() {
		return this.getWindowFactory();
	}


	@Override
	public TrackHost getBindingHost() {
		return this.getWindow();
	}


	@Override
	public ObjectType getParamFactory() {
		return this.getWindowFactory();
	}


	@Override
	public BindingFactory getBindingFactory() {
		return this.getWindow();
	}


	@Override
	public CoreBinding getCoreBinding() {
		return this.getWindow();
	}


	@Override
	public ClipContext getClipContext() {
		return this.getWindowFactory();
	}


	@Override
	public Object clone() {
		return this.getWindow();
	}


	/**
	 * An active panel must have a context; the extra assert adds that check, but the returned
	 * result is still the base class's.
	 */
	@Override
	public boolean checkInvariants()
	{
		final boolean checked = super.checkInvariants();
		assert !(isActive() && this.getContext() == null);
		return checked;
	}

    private com.drarovan.ramona.expression.eval.ExpressionEvaluator expressionContext;
    protected ModuleHost context;
}
