package unnamed;

import com.drarovan.ramona.core.Binding;

/**
 * An object in the role BindableItem; its class is a BindableItemType. The generated bases hand an object out
 * under each of its roles (asBindableItem, getBindableItemType).
 */
public interface BindableItem
{
	/**
	 * Makes target follow source: it takes source's value now and on every change.
	 */
	static <T> void bind (final StateValue<T> target, final StateValue<T> source)
	{
		BindingFactory.bind (target, source);
	}

	/**
	 * Makes target follow source, which must be a value of target's type.
	 */
	@SuppressWarnings ("unchecked")
	static <T> void bind (final StateValue<T> target, final Binding source)
	{
		// Non-values are refused here. The cast is unchecked, so a value of another type passes
		// this check unnoticed.
		if (!(source instanceof StateValue))
			throw new IllegalArgumentException ("not a value: " + source);
		BindingFactory.bind (target, (StateValue<T>) source);
	}
}
