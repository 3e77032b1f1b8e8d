/*
 * Registers a "show_rename_popup" function that casts its binding to RenamableNode and asks it to
 * show the rename popup. Arguments are ignored, the call returns null and the descriptor is
 * Descriptors.none().
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class ShowRenamePopupAction extends BaseFunction
{
	public ShowRenamePopupAction ()
	{
		super ("show_rename_popup", 0);
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.getModelClass ();
	}

	protected void initialize ()
	{
	}

	@Override
	public Descriptor getDescriptor ()
	{
		return Descriptors.none ();
	}

	@Override
	public Object call (final CoreBinding binding, final List args)
	{
		assert Asserts.check(binding != null);
		final RenamableNode renameBinding = (RenamableNode) binding;
		renameBinding.showRenamePopup ();
		return null;
	}
}
