/*
 * Keeps a named scope's classes and fields, each indexed twice (by name, and by id when the id is
 * nonzero), plus a list of links to other containers. addClass and addField put a member into both
 * maps and then point it back at this container through setModelPackage. Assertions check that the
 * member has no container yet and that its name and id are unused. Name lookup tries classes
 * before fields, and type names go through TypeRegistry. The LookupSource methods forward to these
 * lookups, and setOwner only moves the owner between null and non-null.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ClassContainer extends ClipContext implements LookupSource {
    protected ClassContainer(String name) {
        super(name);
    }

    @Override
    public ClassContainer asContainer() {
        return this;
    }

    @Override
    public ContainerType getOwner() {
        return owner;
    }

    void setOwner(ContainerType owner) {
        // With assertions on, the owner may only go from unset to set or from set to unset;
        // swapping one owner for another, or clearing an owner that is already null, fails.
        assert Asserts.check((owner == null) != (this.owner == null));
        this.owner = owner;
    }

    public List getLinks() {
        // Callers get a read-only view; new links go through addLink.
        return Collections.unmodifiableList(links);
    }

    /**
     * Compares targets by identity, not equals, and returns null when no link points at the
     * container.
     */
    public ClassLink findLink(ClassContainer classContainer) {
        Iterator<ClassLink> links = this.links.iterator();
        while (links.hasNext()) {
            ClassLink link = links.next();
            if (link.getTarget() == classContainer) {
                return link;
            }
        }
        return null;
    }

    protected void addLink(ClassContainer classContainer) {
        assert Asserts.check(classContainer != null);
        // At most one link per target container, and each link made here is of kind NORMAL.
        assert Asserts.check(findLink(classContainer) == null);
        links.add(new ClassLink(classContainer, LinkKind.NORMAL));
    }

    public ModelClass getClassByName(String name) {
        return (ModelClass) classesByName.get(name);
    }

    public ModelClass getClassById(int id) {
        // Returns null for id 0, because addClass never stores a zero id in this map.
        return (ModelClass) classesById.get(new Integer(id));
    }

    public Collection getClasses() {
        return classesByName.values();
    }

    public Collection getFields() {
        return Collections.unmodifiableCollection(fieldsByName.values());
    }

    public FieldType getFieldByName(String name) {
        return (FieldType) fieldsByName.get(name);
    }

    public FieldType getFieldById(int id) {
        return (FieldType) fieldsById.get(id);
    }

    public ClipContext findMember(String name) {
        // Classes shadow fields: if a class and a field share a name, the class is returned and
        // the field is only reachable through getFieldByName.
        ClipContext ne = (ModelClass) classesByName.get(name);
        if (ne != null) {
            return ne;
        } else {
            return (ClipContext) fieldsByName.get(name);
        }
    }

    public ClipContext findType(String name) {
        // Passes this container to TypeRegistry.resolve along with the name and casts the result.
        return (ClipContext) TypeRegistry.resolve(name, this);
    }

    protected void addClass(ModelClass modelClass) {
        assert Asserts.check(modelClass != null);
        assert Asserts.check(modelClass.asContainer() == null);
        // Id 0 means the class has no id, so the duplicate-id check is skipped; otherwise the
        // message names the class already holding that id.
        assert modelClass.getClassId() == 0 || getClassById(modelClass.getClassId()) == null : "Class " + modelClass.getName()
                + " has same id as class " + getClassById(modelClass.getClassId()).getQualifiedName();
        assert Asserts.check(getClassByName(modelClass.getName()) == null);
        // Both maps are filled before setModelPackage, and the assertions after it expect the
        // class to report this container through asContainer.
        classesByName.put(modelClass.getName(), modelClass);
        int id = modelClass.getClassId();
        if (id != 0) {
            classesById.put(id, modelClass);
        }
        modelClass.setModelPackage(this);
        assert Asserts.check(modelClass.asContainer() == this);
        assert Asserts.check((id == 0) || (getClassById(id) == modelClass));
        assert Asserts.check(getClassByName(modelClass.getName()) == modelClass);
    }

    protected void addField(FieldType fieldType) {
        assert Asserts.check(fieldType != null);
        assert Asserts.check(fieldType.asContainer() == null);
        int id = fieldType.getFieldId();
        // Same id rule as for classes: zero ids skip the uniqueness check and are never stored by
        // id.
        assert Asserts.check((id == 0) || (getFieldById(id) == null));
        assert Asserts.check(getFieldByName(fieldType.getName()) == null);
        fieldsByName.put(fieldType.getName(), fieldType);
        if (id != 0) {
            fieldsById.put(id, fieldType);
        }
        fieldType.setModelPackage(this);
        assert Asserts.check(fieldType.asContainer() == this);
        assert Asserts.check((id == 0) || (getFieldById(id) == fieldType));
        assert Asserts.check(getFieldByName(fieldType.getName()) == fieldType);
    }

    @Override
    public Member lookupType(String name) {
        return findType(name);
    }

    @Override
    public Member lookupMember(String name) {
        return findMember(name);
    }

    @Override
    public Collection getLinkedItems() {
        return getLinks();
    }

    @Override
    public Registry getRootType() {
        // Null until setOwner has been called.
        return getOwner();
    }

    private ContainerType owner;
    private final Map classesByName = new HashMap();
    private final Map classesById = new HashMap();
    private final Map fieldsByName = new HashMap();
    private final Map fieldsById = new HashMap();
    private final List links = new ArrayList();

    /** The root container of the registry this container belongs to. */
    public ClassContainer getRoot() {
        // Needs an owner: if none is set, getOwner returns null and this call throws
        // NullPointerException.
        return getOwner().getCorePackage();
    }
}
