/*
 * Exposes a knob model's minY as a double property named "min_y" with a default of 0.0. Each
 * method casts its binding to KnobModel, so a binding of another type throws ClassCastException;
 * the null check happens only when assertions are on. setRawValue stores into the field directly,
 * setValue calls updateMinY and applyValue calls applyMinY. getReader, getWriter and getObservable
 * all return the same value model.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValueModel;
import com.drarovan.ramona.core.DoubleValueReader;
import com.drarovan.ramona.core.DoubleValueWriter;
import com.drarovan.ramona.core.ObservableValue;

public class MinYParameter extends DoubleProperty
{

	@Override
	public double getValue(final CoreBinding proxy)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		return model.getMinY();
	}

	@Override
	public void setRawValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		// Stores the field directly, skipping updateMinY and applyMinY.
		model.minY = value;
	}

	@Override
	public void setValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		model.updateMinY(value);
	}

	@Override
	public void applyValue(final CoreBinding proxy, final double value)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		// The apply path, separate from both setValue and the raw write.
		model.applyMinY(value);
	}

	public DoubleValueModel getValueModel(final CoreBinding proxy)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		return model.getMinYValueModel();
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
		model.addMinYListener(listener);
	}

	@Override
	public void removeListener(final CoreBinding proxy, final ValueListener listener)
	{
		assert Asserts.check(proxy != null);
		final KnobModel model = (KnobModel)proxy;
		model.removeMinYListener(listener);
	}

	public MinYParameter()
    {
        super("min_y", 0, false, 0.0, null, null);
    }

	protected void setup()
	{
	}

	@Override
	public DoubleValueReader getReader(final CoreBinding proxy)
	{
		// The same DoubleValueModel object serves for reading, writing and observing.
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
