package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The one home of the generated model's class singletons: each class, property, function and
 * event descriptor exists once and is handed out by a static getter here, e.g.
 * <pre>
 * public static Label getLabelClass () { return singleton (Label.class, Label::new); }
 * </pre>
 * The first request creates the descriptor; a descriptor's constructor may ask for others.
 */
public final class ServiceRegistry
{
	private static final Map<Class<?>, Object> SINGLETONS = new HashMap<> ();

	private ServiceRegistry ()
	{
	}

	/**
	 * The one instance of type, created by factory on the first request.
	 */
	public static synchronized <T> T singleton (final Class<T> type, final Supplier<? extends T> factory)
	{
		Object instance = SINGLETONS.get (type);
		if (instance == null)
		{
			instance = factory.get ();
			assert Asserts.check (type.isInstance (instance));
			assert Asserts.check (!SINGLETONS.containsKey (type), "Creating " + type.getName () + " asked for itself");
			SINGLETONS.put (type, instance);
		}
		return type.cast (instance);
	}
}
