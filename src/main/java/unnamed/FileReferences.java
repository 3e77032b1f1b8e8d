/*
 * List relationship over the file references held by a FileReferenceOwner. Each accessor casts the
 * CoreBinding to FileReferenceOwner and forwards to its file-reference methods, so any other
 * binding type throws ClassCastException. The generic item methods cast their CoreObject to
 * FileReference and delegate to the typed methods. The value, reference and observable sources all
 * return the owner's ListValue. No method checks for a null binding, which fails with
 * NullPointerException at the forwarded call.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ListValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReferenceValueSource;
import com.drarovan.ramona.core.ValueSource;
import java.util.List;

public class FileReferences extends ListRelationship {
	protected void declareNotEngine() {
		declareSummary("not_engine", Boolean.TRUE);
	}

	public FileReferences() {
		super("file_references", 78, PropertyScope.STRONG,
				"file_reference", false, 0, null);
	}

	@Override
	public ModelClass getDefaultSpec() {
		return ServiceRegistry.fileReferencesDefaultSpec();
	}

	@Override
	public ModelClass getValueSpec() {
		return ServiceRegistry.fileReferencesValueSpec();
	}

	@Override
	public int getReferenceCount(CoreBinding object) {
		return ((FileReferenceOwner) object).getFileReferenceCount();
	}

	public FileReference getReferenceAt(CoreBinding object, int idx) {
		return ((FileReferenceOwner) object).getFileReference(idx);
	}

	public int indexOfReference(CoreBinding object, FileReference item) {
		// The item is cast again, to DocumentFileReference, so a FileReference of any other type
		// throws ClassCastException even though the parameter type accepts it.
		return ((FileReferenceOwner) object).indexOfFileReference(
				(com.drarovan.flt.document.core.iface.DocumentFileReference) item);
	}

	/**
	 * Replaces the owner's list field directly with the given list, without calling any owner
	 * method; the list is stored as passed.
	 */
	@Override
	public void storeItemList(CoreBinding object, List list) {
		((FileReferenceOwner) object).fileReferences = list;
	}

	@Override
	public List getItems(CoreBinding object) {
		return ((FileReferenceOwner) object).getFileReferences();
	}

	public ListValue getReferenceTarget(CoreBinding object) {
		return ((FileReferenceOwner) object).getFileReferencesValue();
	}

	/**
	 * Writes through setFileReference. setReferenceAtWithDirtyFlag below takes the same route but
	 * passes a dirty flag on to the owner.
	 */
	public void setReferenceAt(CoreBinding object, FileReference val, int idx) {
		((FileReferenceOwner) object).setFileReference(val, idx);
	}

	public void setReferenceAtWithDirtyFlag(CoreBinding object, FileReference val, int idx,
			boolean dirty) {
		((FileReferenceOwner) object).setFileReferenceWithDirtyFlag(val, idx, dirty);
	}

	@Override
	public void clearItems(CoreBinding object) {
		((FileReferenceOwner) object).clearFileReferences();
	}

	@Override
	public void addObserver(CoreBinding object, ItemObserver obs) {
		((FileReferenceOwner) object).addFileReferencesObserver(obs);
	}

	@Override
	public void removeObserver(CoreBinding object, ItemObserver obs) {
		((FileReferenceOwner) object).removeFileReferencesObserver(obs);
	}

	@Override
	public void setItemAtWithDirtyFlag(CoreBinding object, CoreObject val, int idx,
			boolean dirty) {
		setReferenceAtWithDirtyFlag(object, (FileReference) val, idx, dirty);
	}

	@Override
	public void setItemAt(CoreBinding object, CoreObject val, int idx) {
		setReferenceAt(object, (FileReference) val, idx);
	}

	@Override
	public int indexOfItem(CoreBinding object, CoreObject item) {
		return indexOfReference(object, (FileReference) item);
	}

	@Override
	public CoreObject getItemAt(CoreBinding object, int idx) {
		return getReferenceAt(object, idx);
	}

	@Override
	public ReferenceValueSource getReferenceSource(CoreBinding object) {
		return getReferenceTarget(object);
	}

	@Override
	public ModelClass getDefaultSpecType() {
		return getDefaultSpec();
	}

	@Override
	public ValueSource getValueSource(CoreBinding object) {
		return getReferenceTarget(object);
	}

	/**
	 * Returns the List itself, not the ListValue that the three source getters return.
	 */
	@Override
	public Object getValue(CoreBinding object) {
		return getItems(object);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding object) {
		return getReferenceTarget(object);
	}
}
