/*
 * Exposes a node's renamed text as a string property named "renamed_text", casting each binding to
 * RenamableNode and forwarding to it. Three writes go to three places: setValue assigns the text
 * field, setText calls setDefaultText and setRenamedText calls setRenamedText. Reads come from
 * getRenamedText. Listeners use the node's text listener methods, and all editor roles use its
 * TextEditor.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.EditorModel;
import com.drarovan.ramona.core.EditorSource;
import com.drarovan.ramona.core.EditorTarget;
import com.drarovan.ramona.core.TextEditor;

public class RenamedTextSetting extends StringProperty
{
	public RenamedTextSetting ()
	{
		super ("renamed_text", 0, false, "", null, 0, Integer.MAX_VALUE);
	}

	@Override
	public void setValue (final CoreBinding binding, final String value)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).text = value;
	}

	public String getRenamedText (final CoreBinding binding)
	{
		assert Asserts.check(binding != null);
		final String defaultText = ((RenamableNode) binding).getRenamedText ();
		return defaultText;
	}

	@Override
	public void setText (final CoreBinding binding, final String text)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).setDefaultText (text);
	}

	@Override
	public void setRenamedText (final CoreBinding binding, final String text)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).setRenamedText (text);
	}

	public TextEditor getTextEditor (final CoreBinding binding)
	{
		assert Asserts.check(binding != null);
		return ((RenamableNode) binding).getTextEditor ();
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
		((RenamableNode) binding).addTextListener (listener);
	}

	@Override
	public void removeListener (final CoreBinding binding, final ValueListener listener)
	{
		assert Asserts.check(binding != null);
		((RenamableNode) binding).removeTextListener (listener);
	}

	@Override
	public void setObjectValue (final CoreBinding binding, final Object value)
	{
		// The generic object write goes to setText and so to the default text, not the renamed
		// text. A non-String value throws ClassCastException, while null passes through.
		setText (binding, (String) value);
	}

	@Override
	public Object getObjectValue (final CoreBinding binding)
	{
		// Reads the renamed text, so the result need not match what setObjectValue wrote.
		return getRenamedText (binding);
	}

	@Override
	public EditorModel getEditorModel (final CoreBinding binding)
	{
		return getTextEditor (binding);
	}

	@Override
	public void setRenamedObjectValue (final CoreBinding binding, final Object value)
	{
		// Renamed-text counterpart of setObjectValue, with the same String cast.
		setRenamedText (binding, (String) value);
	}

	@Override
	public EditorSource getEditorSource (final CoreBinding binding)
	{
		return getTextEditor (binding);
	}

	@Override
	public EditorTarget getEditorTarget (final CoreBinding binding)
	{
		return getTextEditor (binding);
	}
}
