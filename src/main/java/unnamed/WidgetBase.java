/*
 * A base for number field widgets that answers every interface accessor with one of two objects.
 * One is this widget, passed through the icon number field type's castWidget and cast to
 * NumberFieldWidget. The other is that type itself, taken from WidgetRegistry. Nothing is cached,
 * so every call repeats the registry lookup.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class WidgetBase extends BaseWidget implements WidgetInterface
{

	/**
	 * An empty hook that NumberFieldWidget.initialize calls after initLayout; being final, it
	 * cannot be overridden.
	 */
	protected final void setupLayout()
    {
    }

    public NumberFieldWidget asNumberField()
    {
        // Cast to NumberFieldWidget, so a subclass that is not one throws ClassCastException here.
        return (NumberFieldWidget)WidgetRegistry.iconNumberFieldWidgetType().castWidget((CoreObject)this);
    }
    
    public IconNumberFieldWidgetType asFieldType()
    {
        return WidgetRegistry.iconNumberFieldWidgetType();
    }

	@Override
	public ClipContext getTypeStyle()
	{
		 return this.asFieldType();
	}

	@Override
	public BindingFactory asWidgetLabel()
	{
		 return this.asNumberField();
	}

	@Override
	public ObjectType getTypeLabel()
	{
		 return this.asFieldType();
	}

	@Override
	public TrackHost asWidgetLayout()
	{
		 return this.asNumberField();
	}

	@Override
	public ObjectType getTypeLayout()
	{
		 return this.asFieldType();
	}

	@Override
	public WidgetSlot asWidgetSlot()
	{
		 return this.asNumberField();
	}

	@Override
	public TypeSlot getTypeSlot()
	{
		 return this.asFieldType();
	}

	@Override
	public WidgetEditor asWidgetEditor()
	{
		 return this.asNumberField();
	}

	@Override
	public TypeEditor getTypeEditor()
	{
		 return this.asFieldType();
	}

	@Override
	public WidgetView asWidgetView()
	{
		 return this.asNumberField();
	}

	@Override
	public TypeView getTypeView()
	{
		 return this.asFieldType();
	}

	@Override
	public CoreBinding asCoreBinding()
	{
		 return this.asNumberField();
	}

	@Override
	public CoreObject asDataWidget()
	{
		 return this.asNumberField();
	}

	@Override
	public ObjectType getTypeDescriptor()
	{
		 return this.asFieldType();
	}

	@Override
	public BaseWidget getBaseWidget()
	{
		 return this.asNumberField();
	}

	@Override
	public WidgetTypeBase getBaseType()
	{
		 return this.asFieldType();
	}

	@Override
	public Object clone()
	{
		 // Returns this widget cast as a number field, not a copy.
		 return this.asNumberField();
	}

	@Override
	public void dispose()
    {
		 super.dispose();
    }


    protected WidgetBase()
    {
    }
}
