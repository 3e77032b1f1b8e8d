/*
 * Describes the class of model parameters. Each property descriptor reaches into AbstractParameter
 * through method references for get, set, add-listener and remove-listener, and the *Property
 * accessors hand these descriptors out. The source and target associations are built in the
 * constructor with scopes the caller chooses, and declareProperties adds these two after the
 * inherited members. newInstance makes a ParameterImpl tied to this context. The change event
 * keeps a separate listener list for each parameter, so a change reaches only that parameter's
 * listeners.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The class of the model parameters (AbstractParameter): the descriptors of their properties, which
 * the parameters' property handles read, set and follow, and their change event. The source and the
 * target are associations; a parameter takes in the object of a strong one.
 */
public class ParameterContext extends ObjectType
{
	public ParameterContext ()
	{
		// By default the source is strong and the target weak, under the name "parameter" with id
		// 0.
		this ("parameter", 0, PropertyScope.STRONG, PropertyScope.WEAK);
	}

	/**
	 * Subclasses pass their own name, id and association scopes. The field initializers above have
	 * already run by the time the body builds source and target.
	 */
	protected ParameterContext (final String name, final int id, final PropertyScope sourceScope, final PropertyScope targetScope)
	{
		super (name, id);
		// Source and target are built here, not in field initializers, because their scope comes
		// from the constructor arguments. Their setters cast the value, so a value of the wrong
		// type fails with ClassCastException.
		source = new Reference ("source", sourceScope, AbstractParameter::getSource, (p, v) -> p.setSource ((SourceRef) v), AbstractParameter::addSourceListener, AbstractParameter::removeSourceListener);
		target = new Reference ("target", targetScope, AbstractParameter::getTarget, (p, v) -> p.setTarget ((TargetRef) v), AbstractParameter::addTargetListener, AbstractParameter::removeTargetListener);
	}

	@Override
	public boolean isAbstract ()
	{
		return false;
	}

	@Override
	protected void declareProperties (final List members)
	{
		// The inherited members go into the list first, then source and then target, so the two
		// associations always follow them in this order.
		super.declareProperties (members);
		addProperty (source, members);
		addProperty (target, members);
	}

	@Override
	public CoreBinding newInstance ()
	{
		// The new parameter keeps this context, so getContext and getModelClass on it return this
		// same descriptor.
		return new ParameterImpl (this);
	}

	public ValueDescriptor nameProperty ()
	{
		return name;
	}

	public ValueDescriptor labelProperty ()
	{
		return label;
	}

	public ValueDescriptor enabledProperty ()
	{
		return enabled;
	}

	public ValueDescriptor descriptionProperty ()
	{
		return description;
	}

	public ValueDescriptor minimumProperty ()
	{
		return minimum;
	}

	public ValueDescriptor maximumProperty ()
	{
		return maximum;
	}

	public ValueDescriptor modeProperty ()
	{
		return mode;
	}

	public Association sourceProperty ()
	{
		return source;
	}

	public Association targetProperty ()
	{
		return target;
	}

	/** The event a parameter's change (AbstractParameter.emitChange) is dispatched as. */
	public AbstractSampleParameter changeEvent ()
	{
		return change;
	}

	private final ValueDescriptor name = new FieldDescriptor<AbstractParameter> (AbstractParameter::getName, (p, v) -> p.setName ((String) v),
		AbstractParameter::addNameListener, AbstractParameter::removeNameListener);
	private final ValueDescriptor label = new FieldDescriptor<AbstractParameter> (AbstractParameter::getLabel, (p, v) -> p.setLabel ((String) v),
		AbstractParameter::addLabelListener, AbstractParameter::removeLabelListener);
	private final ValueDescriptor enabled = new FieldDescriptor<AbstractParameter> (AbstractParameter::isEnabled, (p, v) -> p.setEnabled ((Boolean) v),
		AbstractParameter::addEnabledListener, AbstractParameter::removeEnabledListener);
	private final ValueDescriptor description = new FieldDescriptor<AbstractParameter> (AbstractParameter::getDescription,
		(p, v) -> p.setDescription ((String) v), AbstractParameter::addDescriptionListener, AbstractParameter::removeDescriptionListener);
	private final ValueDescriptor minimum = new FieldDescriptor<AbstractParameter> (AbstractParameter::getMinimum, (p, v) -> p.setMinimum ((Color) v),
		AbstractParameter::addMinimumListener, AbstractParameter::removeMinimumListener);
	private final ValueDescriptor maximum = new FieldDescriptor<AbstractParameter> (AbstractParameter::getMaximum, (p, v) -> p.setMaximum ((Color) v),
		AbstractParameter::addMaximumListener, AbstractParameter::removeMaximumListener);
	private final ValueDescriptor mode = new FieldDescriptor<AbstractParameter> (AbstractParameter::getMode, (p, v) -> p.setMode ((ParameterMode) v),
		AbstractParameter::addModeListener, AbstractParameter::removeModeListener);
	private final Reference source;
	private final Reference target;
	private final ChangeEvent change = new ChangeEvent ();

	/** A to-one association of the parameter, kept in the parameter's own field. */
	private static final class Reference extends ObjectProperty
	{
		Reference (final String name, final PropertyScope scope, final Function<AbstractParameter, Object> getter,
			final BiConsumer<AbstractParameter, Object> setter, final BiConsumer<AbstractParameter, ValueListener> adder,
			final BiConsumer<AbstractParameter, ValueListener> remover)
		{
			// The name and the scope come from the caller; the remaining constructor arguments are
			// the same for both associations.
			super (name, 0, scope, "", true, true);
			this.getter = getter;
			this.setter = setter;
			this.adder = adder;
			this.remover = remover;
		}

		@Override
		public Object getObject (final CoreBinding owner)
		{
			// The owner must be an AbstractParameter. Any other binding fails the cast with
			// ClassCastException, and the same holds for the other three overrides.
			return getter.apply ((AbstractParameter) owner);
		}

		@Override
		public void setValue (final CoreBinding owner, final Object value)
		{
			setter.accept ((AbstractParameter) owner, value);
		}

		@Override
		public void setEndpoint (final CoreBinding owner, final ValueListener listener)
		{
			// Following an association means adding the listener through the parameter's own
			// add-listener method, for example addSourceListener for the source association.
			adder.accept ((AbstractParameter) owner, listener);
		}

		@Override
		public void removeListener (final CoreBinding owner, final ValueListener listener)
		{
			remover.accept ((AbstractParameter) owner, listener);
		}

		private final Function<AbstractParameter, Object> getter;
		private final BiConsumer<AbstractParameter, Object> setter;
		private final BiConsumer<AbstractParameter, ValueListener> adder;
		private final BiConsumer<AbstractParameter, ValueListener> remover;
	}

	/** The change event: its listeners follow it per parameter. */
	private static final class ChangeEvent extends AbstractSampleParameter
	{
		ChangeEvent ()
		{
			super ("change", 0);
		}

		@Override
		public Object createObject (final CoreBinding binding, final Object[] values)
		{
			// The event's object is simply the first value passed in, so values must hold at least
			// one element.
			return values[0];
		}

		@Override
		public void setValueObject (final CoreBinding binding, final Object value)
		{
			// A change of a binding that has no listener list is dropped without effect; the
			// listener list gets null as the old value.
			final ListenerList list = listeners.get (binding);
			if (list != null)
				list.fireValueChanged (binding, value, null);
		}

		@Override
		public void addListener (final CoreBinding binding, final ValueListener listener)
		{
			// The list for a binding is created lazily on the first listener. Removing listeners
			// never deletes the list.
			listeners.computeIfAbsent (binding, b -> new ListenerList ()).addListener (listener);
		}

		@Override
		public void removeListener (final CoreBinding binding, final ValueListener listener)
		{
			final ListenerList list = listeners.get (binding);
			if (list != null)
				list.removeListener (listener);
		}

		/**
		 * The map holds its keys weakly, so once a parameter is no longer referenced elsewhere its
		 * listener list can be discarded. Keys are matched with equals and hashCode.
		 */
		private final Map<CoreBinding, ListenerList> listeners = new WeakHashMap<> ();
	}
}
