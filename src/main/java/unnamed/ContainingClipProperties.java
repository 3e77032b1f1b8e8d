/*
 * Property descriptor that reads and writes the containing-clip-properties object of a Track.
 * Every accessor casts the CoreBinding to Track, so any other binding type fails with
 * ClassCastException. Generic calls go to three write paths: storeObject assigns the Track field
 * directly, setObject and setValue go through setContainingClipProperties, and updateObject and
 * updateValue go through updateContainingClipProperties. Reads return the stored object. The
 * value, reference and observable sources all share the ObjectValue from getRouting.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReferenceValueSource;
import com.drarovan.ramona.core.ValueSource;

public class ContainingClipProperties extends ObjectProperty {
	protected void declareNotEngine() {
		declareSummary("not_engine", Boolean.TRUE);
	}

	public ContainingClipProperties() {
		super("containing_clip_properties", 4451,
				PropertyScope.SHARED, "containing_clip_properties", false, true);
	}

	@Override
	public ModelClass getValueSpec() {
		return ServiceRegistry.containingClipPropertiesValueSpec();
	}

	/**
	 * Writes the Track field without calling any Track method; this is the path storeObject takes.
	 * The assert checks only for null, and only when assertions are enabled.
	 */
	public void setContainingClip(CoreBinding object, ClipPropertiesObject value) {
		assert Asserts.check(object != null);
		((Track) object).containingClipProperties = value;
	}

	public ClipPropertiesObject getContainingClip(
			CoreBinding object) {
		assert Asserts.check(object != null);
		return ((Track) object).getContainingClipProperties();
	}

	/**
	 * Casts to ClipPropertiesImpl, so a ClipPropertiesObject of another class throws
	 * ClassCastException here; null passes the cast.
	 */
	public void setClip(CoreBinding object, ClipPropertiesObject value) {
		assert Asserts.check(object != null);
		((Track) object).setContainingClipProperties((ClipPropertiesImpl) value);
	}

	public void setClipValue(CoreBinding object, ClipPropertiesObject value) {
		assert Asserts.check(object != null);
		((Track) object).updateContainingClipProperties(value);
	}

	@Override
	public void setObservedValue(CoreBinding object, ValueListener value) {
		assert Asserts.check(object != null);
		((Track) object).setObservedContainingClipProperties(value);
	}

	@Override
	public void setAutomatedValue(CoreBinding object, ValueListener value) {
		assert Asserts.check(object != null);
		((Track) object).setAutomatedContainingClipProperties(value);
	}
	
	/**
	 * Returns the Track's ObjectValue, which getReferenceSource, getValueSource and
	 * getObservableValue all hand out as the same object.
	 */
	public ObjectValue getRouting(CoreBinding object) {
		assert Asserts.check(object != null);
		return ((Track) object).getContainingClipPropertiesValue();
	}

	@Override
	public ModelClass getDefaultSpec() {
		return ServiceRegistry.containingClipPropertiesDefaultSpec();
	}

	@Override
	public void updateObject(CoreBinding object, CoreObject value) {
		// Goes through the update path, not the setter that setObject uses.
		setClipValue(object, (ClipPropertiesObject) value);
	}

	@Override
	public void setObject(CoreBinding object, CoreObject value) {
		setClip(object, (ClipPropertiesObject) value);
	}

	@Override
	public void storeObject(CoreBinding object, CoreObject value) {
		setContainingClip(object, (ClipPropertiesObject) value);
	}

	@Override
	public CoreObject getObject(CoreBinding object) {
		return getContainingClip(object);
	}

	@Override
	public ReferenceValueSource getReferenceSource(CoreBinding object) {
		return getRouting(object);
	}

	@Override
	public ModelClass getDefaultSpecType() {
		return getDefaultSpec();
	}

	@Override
	public void updateValue(CoreBinding object, Object value) {
		setClipValue(object, (ClipPropertiesObject) value);
	}

	@Override
	public void setValue(CoreBinding object, Object value) {
		setClip(object, (ClipPropertiesObject) value);
	}

	@Override
	public ValueSource getValueSource(CoreBinding object) {
		return getRouting(object);
	}

	@Override
	public Object getValue(CoreBinding object) {
		return getContainingClip(object);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding object) {
		return getRouting(object);
	}
}
