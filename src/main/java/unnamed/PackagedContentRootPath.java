/*
 * String property for the packaged content root path of a ClipSettings object; each accessor casts
 * the binding to ClipSettings. setValue goes through setPackagedPath to
 * setPackagedContentRootPath, and updateValue goes through setPackagedName to
 * updatePackagedContentRootPath. setRootPath assigns the field directly. Reads return the plain
 * String, while the string, value and observable sources all return the same StringValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.StringValueSource;
import com.drarovan.ramona.core.ValueSource;

public class PackagedContentRootPath extends StringProperty {
	/**
	 * Left empty, so unlike the other property classes here this one declares no not_engine
	 * summary.
	 */
	protected void declareNotEngine() {
	}

	public PackagedContentRootPath() {
		super("packaged_content_root_path", 5036, true, null,
				null, 0, Integer.MAX_VALUE);
	}

	/**
	 * Writes the field without calling any ClipSettings method, bypassing both the setter and the
	 * update path.
	 */
	@Override
	public void setRootPath(CoreBinding object, String value) {
		assert Asserts.check(object != null);
		((ClipSettings) object).packagedContentRootPath = value;
	}

	public String getRootPath(CoreBinding object) {
		assert Asserts.check(object != null);
		return ((ClipSettings) object).getPackagedContentRootPath();
	}

	@Override
	public void setPackagedPath(CoreBinding object, String value) {
		assert Asserts.check(object != null);
		((ClipSettings) object).setPackagedContentRootPath(value);
	}

	@Override
	public void setPackagedName(CoreBinding object, String value) {
		assert Asserts.check(object != null);
		((ClipSettings) object).updatePackagedContentRootPath(value);
	}

	public StringValue getPackagedContent(CoreBinding object) {
		assert Asserts.check(object != null);
		return ((ClipSettings) object).getPackagedContentRootPathValue();
	}

	@Override
	public ModelClass getValueSpec() {
		return ServiceRegistry.packagedContentRootPathValueSpec();
	}

	@Override
	public void setObservedValue(CoreBinding object, ValueListener value) {
		assert Asserts.check(object != null);
		((ClipSettings) object).setObservedPackagedContentRootPath(value);
	}

	@Override
	public void setAutomatedValue(CoreBinding object, ValueListener value) {
		assert Asserts.check(object != null);
		((ClipSettings) object).setAutomatedPackagedContentRootPath(value);
	}

	/**
	 * A value that is not a String throws ClassCastException here; null passes the cast.
	 */
	@Override
	public void setValue(CoreBinding object, Object value) {
		setPackagedPath(object, (String) value);
	}

	@Override
	public Object getValue(CoreBinding object) {
		return getRootPath(object);
	}

	@Override
	public StringValueSource getStringSource(CoreBinding object) {
		return getPackagedContent(object);
	}

	/**
	 * Takes the update path, not the setter that setValue uses.
	 */
	@Override
	public void updateValue(CoreBinding object, Object value) {
		setPackagedName(object, (String) value);
	}

	@Override
	public ValueSource getValueSource(CoreBinding object) {
		return getPackagedContent(object);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding object) {
		return getPackagedContent(object);
	}
}
