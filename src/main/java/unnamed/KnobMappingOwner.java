package unnamed;

import com.drarovan.ramona.core.BooleanValueHandle;
import com.drarovan.ramona.core.ChangeRecorder;

/**
 * The settings that say whether the relative knob mapping settings are shown
 * (should_show_relative_knob_mapping_settings, RelativeKnobMappingSetting). A change tells the
 * listeners the new and the old value; the user's change (setShowRelativeKnobMappingSettings) is
 * recorded for undo.
 */
public class KnobMappingOwner extends ModelBase
{
	/**
	 * The field is package-private; writes to it directly skip both the listeners and undo
	 * recording.
	 */
	boolean showRelativeKnobMappingSettings;
	private final ListenerList listeners = new ListenerList ();
	private final FieldHandle handle = new FieldHandle (this, SHOW_RELATIVE_KNOB_MAPPING_SETTINGS);

	public boolean isShowRelativeKnobMappingSettings ()
	{
		return showRelativeKnobMappingSettings;
	}

	public void setShowRelativeKnobMappingSettings (final boolean value)
	{
		// With no recorder for this owner, the value is still set, but nothing is recorded for
		// undo.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (handle, value);
		// The change happens between record and commit, so one undo step holds it.
		setShowRelativeKnobMappingSettingsSilently (value);
		if (recorder != null)
			recorder.commit ();
	}

	/** Sets the value without recording it for undo. */
	public void setShowRelativeKnobMappingSettingsSilently (final boolean value)
	{
		final boolean old = showRelativeKnobMappingSettings;
		showRelativeKnobMappingSettings = value;
		// Listeners hear only a real change; setting the current value again fires nothing.
		if (old != value)
			listeners.fireValueChanged (handle, value, old);
	}

	public BooleanValueHandle getShowRelativeKnobMappingSettingsHandle ()
	{
		return handle;
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	/**
	 * The descriptor writes through the silent setter, so a write through the handle is never
	 * recorded again.
	 */
	private static final FieldDescriptor<KnobMappingOwner> SHOW_RELATIVE_KNOB_MAPPING_SETTINGS = new FieldDescriptor<> (
		KnobMappingOwner::isShowRelativeKnobMappingSettings, (o, v) -> o.setShowRelativeKnobMappingSettingsSilently ((Boolean) v),
		KnobMappingOwner::addListener, KnobMappingOwner::removeListener);
}
