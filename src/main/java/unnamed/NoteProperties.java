/*
 * Property descriptor for the Note held by a NoteOwner, declared as visible but not editable. Its
 * only write path is storeObject, which assigns the owner's note field directly. Reads go through
 * getNote, and the value, reference and observable sources all return the owner's ObjectValue from
 * getRouting.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReferenceValueSource;
import com.drarovan.ramona.core.ValueSource;

public class NoteProperties extends ObjectProperty {

	public NoteProperties() {
		super("note", 222, PropertyScope.WEAK,
				"note", false, false);
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public ModelClass getValueSpec() {
		return ServiceRegistry.noteValueSpec();
	}

	/**
	 * Assigns the field without calling any NoteOwner method. A binding that is not a NoteOwner
	 * throws ClassCastException, and the null assert runs only with assertions enabled.
	 */
	public void setNote(CoreBinding object, Note value) {
		assert Asserts.check(object != null);
		((NoteOwner) object).note = value;
	}

	public Note getNote(CoreBinding object) {
		assert Asserts.check(object != null);
		return ((NoteOwner) object).getNote();
	}

	public ObjectValue getRouting(CoreBinding object) {
		assert Asserts.check(object != null);
		return ((NoteOwner) object).getNoteValue();
	}

	@Override
	public ModelClass getDefaultSpec() {
		return ServiceRegistry.noteDefaultSpec();
	}
	protected void declareNotEngine() {
		declareSummary("not_engine", Boolean.TRUE);
	}

	@Override
	public void storeObject(CoreBinding object, CoreObject value) {
		setNote(object, (Note) value);
	}

	@Override
	public CoreObject getObject(CoreBinding object) {
		return getNote(object);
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
	public ValueSource getValueSource(CoreBinding object) {
		return getRouting(object);
	}

	/**
	 * Returns the Note object itself, not the ObjectValue that getValueSource hands out.
	 */
	@Override
	public Object getValue(CoreBinding object) {
		return getNote(object);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding object) {
		return getRouting(object);
	}
}
