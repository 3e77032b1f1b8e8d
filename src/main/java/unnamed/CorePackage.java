package unnamed;

/** The container of the root class "object" (id 10) that every object class descends from. */
public final class CorePackage extends ClassContainer {
    CorePackage() {
        super("core");
        // objectClass is set by its field initializer before this body runs, so it is non-null
        // here.
        addClass(objectClass);
        // The class's properties are set up after it joins the container.
        objectClass.initProperties();
    }

    public ObjectType getObjectClass() {
        return objectClass;
    }

    private final ObjectType objectClass = new ObjectType();
}
