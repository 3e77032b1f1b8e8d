/*
 * Exposes a knob model's minX as a double property named "min_x" with a default of 0.0. Every
 * accessor casts the binding to KnobModel, so any other binding type throws ClassCastException;
 * the null check runs only with assertions enabled. There are three write paths: setRawValue
 * assigns the field directly, while setValue and applyValue hand off to the model's update and
 * apply methods. The reader, writer and observable are all the same value model.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValueModel;
import com.drarovan.ramona.core.DoubleValueReader;
import com.drarovan.ramona.core.DoubleValueWriter;
import com.drarovan.ramona.core.ObservableValue;

public class MinXParameter extends DoubleProperty
{
	@Override
	public double getValue(final CoreBinding proxy)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		return model.getMinX();
	}

	@Override
	public void setRawValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		// Writes the field directly rather than through updateMinX or applyMinX.
		model.minX = value;
	}

	@Override
	public void setValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		// Goes through the model's update method, unlike setRawValue.
		model.updateMinX(value);
	}

	@Override
	public void applyValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		model.applyMinX(value);
	}

	public DoubleValueModel getValueModel(final CoreBinding proxy)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		return model.getMinXValueModel();
	}

	@Override
	public ModelClass getType()
	{
		return ServiceRegistry.getKnobModelClass();
	}

	@Override
	public void addListener(final CoreBinding proxy, final ValueListener listener)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		model.addMinXListener(listener);
	}

	@Override
	public void removeListener(final CoreBinding proxy, final ValueListener listener)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		model.removeMinXListener(listener);
	}

    public MinXParameter()
    {
        super("min_x", 0, false, 0.0, null, null);
    }

	protected void setup()
	{
	}

	@Override
	public DoubleValueReader getReader(final CoreBinding proxy)
	{
		// Reading, writing and observing all share the one DoubleValueModel from getValueModel.
		return getValueModel(proxy);
	}

	@Override
	public DoubleValueWriter getWriter(final CoreBinding proxy)
	{
		return getValueModel(proxy);
	}
	
	@Override
	public ObservableValue getObservable(final CoreBinding proxy)
	{
		return getValueModel(proxy);
	}

}
