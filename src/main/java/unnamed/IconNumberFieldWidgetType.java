/*
 * A widget type registered under the key "icon_number_field_widget" that builds NumberFieldWidget
 * instances and registers the registry's default items.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class IconNumberFieldWidgetType extends WidgetTypeBase
{
	@Override
	public void registerDefaults()
	{
		this.addItems(WidgetRegistry.defaultItems());
	}

    @Override
	protected void addItems(final List items)
    {
		super.addItems(items);
	}
    
    @Override
    public void reset()
    {
    	super.reset();
    }
    
    /**
     * A bare constructor call with no initialize, used by createBaseWidget and createBinding. Each
     * call builds a new widget.
     */
    protected NumberFieldWidget createWidget()
    {
    	return new NumberFieldWidget();
    }

    @Override
    public boolean isEnabled()
    {
    	return true;
    }
	public NumberFieldWidget createDefaultWidget()
    {
    	// Goes through NumberFieldWidget.create, so the default widget and the default binding are
    	// fully initialized.
    	return NumberFieldWidget.create();
    }

	@Override
	protected BaseWidget createBaseWidget()
	{
		return this.createWidget();
	}

	@Override
	public BaseWidget getDefaultWidget()
	{
		return this.createDefaultWidget();
	}

	@Override
	protected CoreBinding createBinding()
	{
		return this.createWidget();
	}

	@Override
	public CoreBinding getDefaultBinding()
	{
		return this.createDefaultWidget();
	}

    IconNumberFieldWidgetType()
    {
        super("icon_number_field_widget", 0);
    }
}
