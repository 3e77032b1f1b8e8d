/*
 * Exposes a node's rename-on-double-click flag as a boolean parameter named
 * "rename_on_doubleclick". Every accessor casts the binding to RenamableNode and forwards to it,
 * so a binding of any other type fails with ClassCastException. Value, default, editing state and
 * listeners each go to their own RenamableNode member, and all three editor roles come from
 * getRenameEditor.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanEditor;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.EditorModel;
import com.drarovan.ramona.core.EditorSource;
import com.drarovan.ramona.core.EditorTarget;

public class RenameOnDoubleClickSetting extends ParamBase
{
	public RenameOnDoubleClickSetting ()
	{
		super ("rename_on_doubleclick", 0, false, false);
	}

	@Override
	public void setValue (final CoreBinding binding, final boolean value)
	{
		// setValue assigns the renameOnDoubleClick field directly, while getValue reads
		// isEnabled() rather than that field.
		assert Asserts.check(binding != null);
		((RenamableNode) binding).renameOnDoubleClick = value;
	}

	@Override
	public boolean getValue (final CoreBinding binding)
	{
		assert Asserts.check(binding != null);
		final boolean result = ((RenamableNode) binding).isEnabled ();
		return result;
	}

	@Override
	public void setDefaultValue (final CoreBinding binding, final boolean defaultValue)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).setDefault (defaultValue);
	}

	@Override
	public void setEditing (final CoreBinding binding, final boolean editing)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).setEditing (editing);
	}

	public BooleanEditor getRenameEditor (final CoreBinding binding)
	{
		assert Asserts.check(binding != null);
		// The one BooleanEditor returned here serves as editor model, source and target in the
		// getters below.
		return ((RenamableNode) binding).createEditor ();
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
	public void addListener (final CoreBinding binding, final ValueListener listener)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).addListener (listener);
	}

	@Override
	public void removeListener (final CoreBinding binding, final ValueListener listener)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).removeListener (listener);
	}

	@Override
	public EditorModel getEditorModel (final CoreBinding binding)
	{
		return getRenameEditor (binding);
	}

	@Override
	public EditorSource getEditorSource (final CoreBinding binding)
	{
		return getRenameEditor (binding);
	}

	@Override
	public EditorTarget getEditorTarget (final CoreBinding binding)
	{
		return getRenameEditor (binding);
	}
}
