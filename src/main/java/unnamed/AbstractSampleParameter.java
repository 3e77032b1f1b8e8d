package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * An event descriptor: an event of a binding with parameters. Dispatching builds the event value
 * from the arguments (createObject) and hands it to the binding (setValueObject), which tells the
 * listeners added through the descriptor.
 */
public abstract class AbstractSampleParameter extends BaseFunction {
    protected AbstractSampleParameter(String name, int id) {
        super(name, id);
    }

    /** Sets a flag of the event, such as "not_engine". */
    public void setDefault(String name, Object value) {
        // The flag is stored as an attribute of the descriptor.
        setAttribute(name, value);
    }

    /** The event value for binding from the arguments, in the order of the parameters. */
    public abstract Object createObject(CoreBinding binding, Object[] values);

    public abstract void setValueObject(CoreBinding binding, Object value);

    public abstract void addListener(CoreBinding binding, ValueListener listener);

    public abstract void removeListener(CoreBinding binding, ValueListener listener);

    public void dispatch(CoreBinding binding, Object... values) {
        // The value is built first, then set; createObject receives the arguments in parameter
        // order.
        setValueObject(binding, createObject(binding, values));
    }

    /** Calling an event dispatches it; it returns nothing. */
    @Override
    public Object evaluate(CoreBinding self, List arguments) {
        // The arguments keep their list order in the array. The call always returns null.
        dispatch(self, arguments.toArray());
        return null;
    }
}
