/*
 * Models a to-many association whose items come from subclasses through getItems and are stored
 * through storeItemList. The allowed count runs from minCount to an optional maxCount, and a null
 * maxCount means unbounded. Reading collects the items, checks the count and only then stores
 * them. storeItems attaches each item's parent link to the owning binding when the scope is
 * STRONG. Copying filters the source items and copies each one, while writing emits the accepted
 * items as a list. In this class the set, add, insert, clear and observer methods throw
 * UnsupportedOperationException, and canEditItems returns false.
 */
package unnamed;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CopyPlan;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.DefaultListAccessor;
import com.drarovan.ramona.core.ListAccessor;
import com.drarovan.ramona.expression.ExpressionContext;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ListRelationship extends Association {
    protected ListRelationship(String qualifiedName, int identifier, PropertyScope scope, String doc,
                               boolean isPersistent, int minCount, Integer maxCount) {
        super(qualifiedName, identifier, scope, doc, isPersistent);
        assert Asserts.check(minCount >= 0);
        // A maxCount, when given, must be at least minCount; for example minCount 1 with maxCount
        // 3 allows one to three items.
        assert Asserts.check((maxCount == null) || (maxCount.intValue() >= minCount));
        this.minCount = minCount;
        if (maxCount == null) {
            this.bounded = false;
            // While unbounded the stored maxCount has no meaning; getMaxCount asserts isBounded so
            // that callers do not read it.
            this.maxCount = 0;
        } else {
            this.bounded = true;
            this.maxCount = maxCount.intValue();
        }
    }

    @Override
    public ListAccessor createAccessor(CoreBinding context) {
        return new DefaultListAccessor(context, this);
    }

    @Override
    public ValueSpec toModelValue() {
        return new ValueSpec(new ValueSource2(getTargetType().getTypeName()));
    }

    @Override
    public ValueSpec toExpressionValue(ExpressionContext context) {
        return new ValueSpec(new ValueSource2(resolveTargetType(context).getTypeName()));
    }

    @Override
    public int getMinCount() {
        return minCount;
    }

    @Override
    public boolean isBounded() {
        return bounded;
    }

    @Override
    public int getMaxCount() {
        // Callers must check isBounded first.
        assert Asserts.check(isBounded());
        return maxCount;
    }

    @Override
    public boolean hasDefaultValue() {
        // Only a list that may be empty has a default, and that default is the empty list, which
        // isDefaultValue tests by item count.
        return (minCount == 0);
    }

    @Override
    public boolean isDefaultValue(CoreBinding context) {
        return (getItemCount(context) == 0);
    }

    @Override
    public boolean isRequired() {
        return (minCount > 0);
    }

    public abstract List getItems(CoreBinding context);

    @Override
    public ModelClass getTargetType() {
        return getDefaultSpec();
    }

    /** Follows the list through the value the owner hands out for it. */
    public void addListener(CoreBinding owner, ValueListener listener) {
        ((com.drarovan.ramona.core.Property) getObservableValue(owner)).addListener(listener);
    }

    /**
     * Like addListener, this casts the owner's observable value to Property and throws
     * ClassCastException if the value is of another type.
     */
    public void removeListener(CoreBinding owner, ValueListener listener) {
        ((com.drarovan.ramona.core.Property) getObservableValue(owner)).removeListener(listener);
    }

    @Override
    public List getTargets(CoreBinding binding, CopyFilter filter) {
        // With no filter, the subclass's own list is returned as is; with a filter, a new list
        // holds the accepted items in their original order.
        if (filter == null) {
            return getItems(binding);
        }
        List targets = new ArrayList();
        ListAccessor accessor = getAccessor(binding);
        for (Object item : getItems(binding)) {
            if (filter.accepts(accessor, (CoreObject) item)) {
                targets.add(item);
            }
        }
        return targets;
    }

    @Override
    public CoreObject getItem(CoreBinding context, int index) {
        return getItemAt(context, index);
    }

    public CoreObject getItemAt(CoreBinding context, int index) {
        // An index out of range throws IndexOutOfBoundsException, as List.get does.
        return (CoreObject) getItems(context).get(index);
    }

    @Override
    public int getItemCount(CoreBinding context) {
        return getReferenceCount(context);
    }

    public int getReferenceCount(CoreBinding context) {
        return getItems(context).size();
    }

    public final void setItems(CoreBinding context, List items) {
        // Final and always throwing, so setValue and assignItems, which route here, throw for
        // every subclass.
        throw new UnsupportedOperationException(getName() + " is not settable");
    }

    public final void addItems(CoreBinding ctx, List items) {
        throw new UnsupportedOperationException(getName() + " is not settable");
    }

    @Override
    public void copyItems(CoreBinding source, List target, String version) {
        // Appends the source's item references to target; the objects themselves are not copied.
        target.addAll(getItems(source));
    }

    @Override
    protected void readItems(SerialReader reader, ReadOptions context, ReadState plan,
                             SerialType ft, CoreBinding self) throws InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedTokenException, CouldNotReadRelationshipItemException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, NullValueNotAllowedException,
            IOException {
        // OBJECT_LIST reads each element with its own type, NULL_OBJECT yields zero items, and any
        // other type is read as one item. For example, with minCount 1 and maxCount 2, a list of
        // three throws with count 3, and a null object throws with count 0.
        List items = new ArrayList();
        if (ft == SerialType.OBJECT_LIST) {
            reader.beginList();
            while (!reader.isAtListEnd()) {
                readItem(reader, context, plan, items, reader.readListItem());
            }
            reader.endList();
        } else if (ft != SerialType.NULL_OBJECT) {
            readItem(reader, context, plan, items, ft);
        }
        int count = items.size();
        if ((count < getMinCount()) || (isBounded() && (count > getMaxCount()))) {
            throw new InvalidNumberOfObjectsInOneToManyRelationshipException(this, count);
        }
        // Items are stored only after the count check passes, so an invalid document leaves the
        // binding unchanged.
        storeItems(self, items);
    }

    private void readItem(SerialReader reader, ReadOptions context, ReadState plan,
                          List items, SerialType ft)
            throws CouldNotReadRelationshipItemException, NullValueNotAllowedException, IOException {
        CoreObject value = readTarget(reader, context, plan, ft);
        // Nulls are refused for list elements and single items alike.
        if (value == null) {
            throw new NullValueNotAllowedException(this);
        }
        assert Asserts.check(value != null);
        items.add(value);
    }

    @Override
    protected void copyMatchingItems(CoreBinding context, CoreBinding srcCore,
                                     CopyFilter filter, CopyPlan contextPlan, CoreBinding targetCore)
    {
        // filter is dereferenced for every item, so callers must pass a non-null filter here,
        // unlike getTargets.
        List srcItems = getItems(srcCore);
        List items = new ArrayList(srcItems.size());
        ListAccessor accessor = getAccessor(srcCore);
        Iterator itemIt = srcItems.iterator();
        while (itemIt.hasNext()) {
            CoreObject item = (CoreObject) itemIt.next();
            if (filter.accepts(accessor, item)) {
                // Each accepted item is replaced by the result of copyItem, and that result is
                // what gets stored on context.
                items.add(copyItem(item, context, srcCore, filter, contextPlan,
                        targetCore));
            }
        }
        // Storing goes through storeItems, so STRONG copies are attached to the target binding.
        storeItems(context, items);
    }

    @Override
    protected void writeItems(CoreBinding binding, WriteOptions filter,
                              SerialWriter writer, WriteState ctx) throws IOException {
        List items = getItems(binding);
        // A list is always written, even when no item passes the filter.
        writer.beginList();
        ListAccessor accessor = getAccessor(binding);
        Iterator itemIt = items.iterator();
        while (itemIt.hasNext()) {
            CoreObject item = (CoreObject) itemIt.next();
            if (filter.accepts(accessor, item)) {
                assert Asserts.check(item != null);
                writeItem(binding, item, filter, writer, ctx);
            }
        }
        writer.endList();
    }

    public void storeItems(CoreBinding binding, List newItems) {
        storeItemList(binding, newItems);
        // Only STRONG items are attached to this relationship and binding; validate later asserts
        // exactly this parent and relationship for each item.
        if (getScope() == PropertyScope.STRONG) {
            Iterator itemIt = newItems.iterator();
            while (itemIt.hasNext()) {
                CoreObject item = (CoreObject) itemIt.next();
                assert Asserts.check(item != null);
                item.editParentLink().attach(this, binding);
            }
        }
    }

    protected abstract void storeItemList(CoreBinding context, List items);

    public int indexOf(CoreBinding context, CoreObject coreObject) {
        return indexOfItem(context, coreObject);
    }

    public int indexOfItem(CoreBinding context, CoreObject coreObject) {
        // List.indexOf compares with equals and gives -1 when the object is absent.
        return getItems(context).indexOf(coreObject);
    }

    public void replaceItem(CoreBinding context, CoreObject original, int index) {
        // Goes through setItemAt with the dirty flag set to true, which in this class throws.
        setItemAt(context, original, index);
    }

    public void setItemAt(CoreBinding context, CoreObject item, int index) {
        setItemAtWithDirtyFlag(context, item, index, true);
    }

    /** Puts item at index; dirty tells whether the change counts as the user's edit. */
    public void setItemAtWithDirtyFlag(CoreBinding context, CoreObject item, int index, boolean dirty) {
        throw new UnsupportedOperationException("Cannot edit items");
    }

    public void insertItem(CoreBinding context, CoreObject source, int hint,
                           boolean before) {
        throw new UnsupportedOperationException("Cannot edit items");
    }

    public void clearItems(CoreBinding context) {
        throw new UnsupportedOperationException("Cannot edit items");
    }

    /**
     * Returns false, since the edit methods and the observer methods all throw.
     */
    public boolean canEditItems() {
        return false;
    }

    public void addObserver(CoreBinding core,
                            ItemObserver observer) {
        // Observers are refused here on the grounds that editing is off; a subclass that enables
        // editing must also override these methods.
        assert Asserts.check(!canEditItems());
        throw new UnsupportedOperationException(getName() + " is not observable");
    }

    public void removeObserver(CoreBinding core,
                               ItemObserver observer) {
        assert Asserts.check(!canEditItems());
        throw new UnsupportedOperationException(getName() + " is not observable");
    }

    @Override
    public void validate(CoreBinding binding) {
        super.validate(binding);
        // Checks the same count bounds that readItems enforces, then checks each item.
        int count = getItemCount(binding);
        assert (Asserts.check(count >= getMinCount()));
        assert (Asserts.check((!isBounded()) || (count <= getMaxCount())));
        List items = getItems(binding);
        Iterator itemIt;
        CoreObject item;
        // STRONG items must be non-null, have this binding as parent, and have a parent link
        // naming this relationship, which is the state storeItems sets up.
        if (getScope() == PropertyScope.STRONG) {
            itemIt = items.iterator();
            while (itemIt.hasNext()) {
                item = (CoreObject) itemIt.next();
                assert Asserts.check(item != null);
                assert Asserts.check(item.getParent() == binding);
                assert Asserts.check(item.getParentLink().getRelationship().equals(this));
            }
        } else {
            itemIt = items.iterator();
            while (itemIt.hasNext()) {
                item = (CoreObject) itemIt.next();
                assert Asserts.check(item != null);
            }
        }
    }

    @Override
    public Descriptor getValueSpec() {
        return toModelValue();
    }

    @Override
    public void setValue(CoreBinding binding, Object value) {
        // Routes to addItems, which is final and throws.
        addItems(binding, (List) value);
    }

    @Override
    public void assignItems(CoreBinding binding, Object value) {
        // Routes to setItems, which is final and throws.
        setItems(binding, (List) value);
    }

    @Override
    public Object getValue(CoreBinding binding) {
        return getItems(binding);
    }

    private final int minCount;
    private final int maxCount;
    private final boolean bounded;
}
