package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The one base of the generated class descriptors. The generated classes name its three-phase
 * setup differently per family (populateDefault/populate/refresh, define/defineMembers/
 * finishDefinition, init/init(List)/reset, ...); each family's base maps its names onto the
 * phases here:
 * <ol>
 * <li>{@link #beginRead()}: declare the members again into a fresh list (the generated code
 * supplies the list);</li>
 * <li>{@link #declareProperties(List)}: create the members and add them to the list, the
 * superclass's first; the class's own member arrays are built from it by initProperties;</li>
 * <li>{@link #endRead()}: finish the declaration.</li>
 * </ol>
 * Instances come from {@link #createBinding()} (allocateInstance), whose name also varies per
 * family.
 */
public abstract class ClassDescriptor extends ObjectType {
    protected ClassDescriptor(String name, int id) {
        super(name, id);
    }

    /**
     * Runs phases 2 and 3 once, as the schema package does when the class joins it. A class whose
     * superclass is not set yet descends from the registry's root object class.
     */
    final void declareClass() {
        // The parent is fixed before initProperties builds the member arrays, so the superclass's
        // members are there to come first.
        if (getParent() == null) {
            setParent(getOwner().getCorePackage().getObjectClass());
        }
        // Phase 1 is not run here. initProperties covers phase 2 and builds the member arrays,
        // then endRead closes the declaration.
        initProperties();
        endRead();
    }

    /**
     * The family bases make these three final and route them to their own names.
     */
    @Override
    protected void beginRead() {
        super.beginRead();
    }

    @Override
    protected void declareProperties(List members) {
        super.declareProperties(members);
    }

    @Override
    protected void endRead() {
        super.endRead();
    }

    /** New instances come from createBinding, under its other generated names in the families. */
    @Override
    protected CoreBinding allocateInstance() {
        // Every instance goes through createBinding, so a family base that renames it still
        // controls allocation.
        return createBinding();
    }

    protected CoreBinding createBinding() {
        return super.allocateInstance();
    }

    /** Generated descriptors stand for concrete classes unless they say otherwise. */
    @Override
    public boolean isAbstract() {
        // An abstract generated class must override this, or newInstance will allocate it.
        return false;
    }

    /** A new instance with every value property that has a default at its default. */
    @Override
    public CoreBinding newInstance() {
        // This is checked only when assertions are enabled.
        assert Asserts.check(!isAbstract(), "Cannot instantiate an object of an abstract class");
        CoreBinding binding = allocateInstance();
        // Only a DefaultedProperty gets a value here; other properties stay as allocateInstance
        // left them.
        for (Iterator it = getValueProperties().iterator(); it.hasNext();) {
            Object property = it.next();
            if (property instanceof DefaultedProperty) {
                ((DefaultedProperty) property).applyDefault(binding);
            }
        }
        return binding;
    }

    /** Whether the class is offered to the user; the generated classes answer for themselves. */
    public boolean isEnabled() {
        return true;
    }

    /** The folder of the class in a class browser. */
    public String getCategoryPath() {
        return getPrefix();
    }

    /** A flag of the class, such as "not_engine" for a class the audio engine does not mirror. */
    public void setAttribute(String name, Object value) {
        // A second value under the same name replaces the first, and a null name or value is kept,
        // as HashMap allows.
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * put, setProperty and putProperty all store a class attribute, not a member property.
     */
    public void put(String name, Object value) {
        setAttribute(name, value);
    }

    public void setProperty(String name, Object value) {
        setAttribute(name, value);
    }

    public void putProperty(String name, Object value) {
        setAttribute(name, value);
    }

    /** What phase 1 declares the members against. */
    public TypeInfo getTypeInfo() {
        // Each call builds a new TypeInfo, and getContext does the same.
        return new TypeInfo(this);
    }

    public TypeInfo getContext() {
        return getTypeInfo();
    }

    /** Declares the members into the given list (phase 2), under its other generated name. */
    protected void setDefaults(List members) {
        declareProperties(members);
    }

    // adding a member to the list in phase 2, under the names the families use

    protected final void register(Property member, List members) {
        // All these names add the member in the same way, through addProperty.
        addProperty(member, members);
    }

    protected final void addChild(Property member, List members) {
        addProperty(member, members);
    }

    protected final void attach(Property member, List members) {
        addProperty(member, members);
    }

    protected final void addComponent(Property member, List members) {
        addProperty(member, members);
    }

    protected final void registerChild(Property member, List members) {
        addProperty(member, members);
    }

    protected final void initParams(Property member, List members) {
        addProperty(member, members);
    }

    protected final void declareProperties(Property member, List members) {
        addProperty(member, members);
    }

    protected final void addFields(Property member, List members) {
        addProperty(member, members);
    }

    protected final void addSelector(Property member, List members) {
        addProperty(member, members);
    }

    protected final void declareChild(Property member, List members) {
        addProperty(member, members);
    }

    /**
     * The object seen as an instance of this class (the generated bases' typed self-view, under
     * the names they use). The object must be of this class or a subclass. Unlike resolveObject
     * it asks the object itself for its class, since the generated bases answer getBinding
     * through this view.
     */
    public CoreObject resolve(CoreObject object) {
        // This asks the object itself for its class, and an object that is null, has no class or
        // is of another class fails the assertion. Nothing is converted: the same object is
        // returned.
        assert Asserts.check(object != null && object.getModelClass() != null && object.getModelClass().isSubtypeOf(this));
        return object;
    }

    public CoreObject castInstance(CoreObject object) {
        return resolve(object);
    }

    public CoreObject cast(CoreObject object) {
        return resolve(object);
    }

    public CoreObject lookup(CoreObject object) {
        return resolve(object);
    }

    public CoreObject copyOf(CoreObject object) {
        return resolve(object);
    }

    public CoreObject castWidget(CoreObject object) {
        return resolve(object);
    }

    /**
     * One map serves all the attribute setters above, keyed by attribute name.
     */
    private final Map attributes = new HashMap();

    /** The object as an instance of this class; it must be one. */
    public com.drarovan.ramona.core.CoreObject resolveObject(com.drarovan.ramona.core.CoreObject object) {
        // This is looser than resolve: null, and a binding without a class, both pass. The class
        // is read from the binding, not from the object.
        assert Asserts.check(object == null || object.getBinding().getModelClass() == null
            || object.getBinding().getModelClass().isSubtypeOf(this));
        return object;
    }
}
