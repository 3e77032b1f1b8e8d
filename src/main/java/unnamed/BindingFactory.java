package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.RootState;

/**
 * First level of the generated object classes below CoreBinding (the first commit also calls it
 * SettingsNode and AbstractUpdater). Each level pairs with a level of the class descriptors; the
 * generated accessors return an object as its level's type.
 */
public abstract class BindingFactory extends CoreBinding
{
	protected BindingFactory ()
	{
	}

	/**
	 * True on the thread that works on the model of this object's tree, and on any thread while the
	 * tree has no root state.
	 */
	public boolean isOnOwnerThread ()
	{
		CoreBinding root = this;
		while (root.getParent () != null)
			root = root.getParent ();
		final RootState state = RootState.of (root);
		return state == null || state.isModelThread ();
	}
}
