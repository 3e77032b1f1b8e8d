/*
 * A boolean parameter, constructed with the key should_show_relative_knob_mapping_settings and
 * 5857, whose accessors all forward to a KnobMappingOwner. Each method asserts that the binding is
 * non-null, casts it to KnobMappingOwner and calls the matching member. A binding of any other
 * type therefore fails with ClassCastException. The value, readable and observable handles are one
 * and the same BooleanValueHandle.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanValueHandle;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReadableValue;
import com.drarovan.ramona.core.ValueHandle;

public class RelativeKnobMappingSetting extends ParamBase {
	/**
	 * Reads the assertion status of KnobMappingOwner, not of this class, so the null checks follow
	 * that class's setting.
	 */
	static final boolean assertionsDisabled = !KnobMappingOwner.class.desiredAssertionStatus();

	public RelativeKnobMappingSetting() {
		super("should_show_relative_knob_mapping_settings", 5857, false, false);
	}

	@Override
	public void setFieldValue(CoreBinding coreobject, boolean flag) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			((KnobMappingOwner) coreobject).showRelativeKnobMappingSettings = flag;
			return;
		}
	}

	@Override
	public boolean getValue(CoreBinding coreobject) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			return ((KnobMappingOwner) coreobject).isShowRelativeKnobMappingSettings();
		}
	}

	@Override
	public void setValue(CoreBinding coreobject, boolean flag) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			((KnobMappingOwner) coreobject).setShowRelativeKnobMappingSettings(flag);
			return;
		}
	}

	@Override
	public void setValueSilently(CoreBinding coreobject, boolean flag) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			((KnobMappingOwner) coreobject).setShowRelativeKnobMappingSettingsSilently(flag);
			return;
		}
	}

	public BooleanValueHandle getKnobMappingSettings(CoreBinding coreobject) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			return ((KnobMappingOwner) coreobject).getShowRelativeKnobMappingSettingsHandle();
		}
	}

	@Override
	public ModelClass getModelClass() {
		return ServiceRegistry.relativeKnobMappingModelClass();
	}

	@Override
	public void addListener(CoreBinding coreobject, ValueListener listener) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			((KnobMappingOwner) coreobject).addListener(listener);
			return;
		}
	}

	@Override
	public void removeListener(CoreBinding coreobject, ValueListener listener) {
		if (!assertionsDisabled && !Asserts.check(coreobject != null)) {
			throw new AssertionError();
		} else {
			((KnobMappingOwner) coreobject).removeListener(listener);
			return;
		}
	}

	protected void onMappingChanged() {
	}

	/**
	 * Returns true for every binding.
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public ValueHandle getValueHandle(CoreBinding coreobject) {
		return getKnobMappingSettings(coreobject);
	}

	@Override
	public ReadableValue getReadableValue(CoreBinding coreobject) {
		return getKnobMappingSettings(coreobject);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding coreobject) {
		return getKnobMappingSettings(coreobject);
	}
}
