package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A package of a class registry that lists classes of the schema (ServiceRegistry) without taking
 * them over: they keep their schema package, and the registry finds them here by id and by name.
 * It lists either an area's classes (TrackModelTypes, WidgetModelTypes, ...) or, live, the whole
 * schema package with its fields.
 */
final class ModelTypePackage extends ClassContainer {

    /** Adds the area's package to the registry; an area with no classes in the program adds none. */
    static void register(ContainerType container, String area, ModelClass... classes) {
        // A call with no classes, as from ModulatorModelTypes, adds no package.
        if (classes.length > 0) {
            container.addPackage(new ModelTypePackage(area, null, Arrays.asList(classes)));
        }
    }

    /** Adds a package that lists everything the schema package holds, now and as classes join it. */
    static void registerSchema(ContainerType container, ClassContainer schema) {
        // The list stays empty: every lookup goes to the schema package, so classes added to it
        // later are found too.
        container.addPackage(new ModelTypePackage(schema.getName(), schema, Collections.emptyList()));
    }

    private ModelTypePackage(String name, ClassContainer schema, List<ModelClass> classes) {
        super(name);
        this.schema = schema;
        this.classes = classes;
    }

    @Override
    public Collection getClasses() {
        // The area's list is handed out read-only; the schema's collection is returned as the
        // schema gives it.
        return schema != null ? schema.getClasses() : Collections.unmodifiableList(classes);
    }

    @Override
    public ModelClass getClassByName(String name) {
        if (schema != null) {
            return schema.getClassByName(name);
        }
        for (ModelClass modelClass : classes) {
            // The first class with the name wins among duplicates. A null name matches nothing and
            // gives null.
            if (modelClass.getName().equals(name)) {
                return modelClass;
            }
        }
        return null;
    }

    @Override
    public ModelClass getClassById(int id) {
        if (schema != null) {
            return schema.getClassById(id);
        }
        for (ModelClass modelClass : classes) {
            // Id 0 never matches, not even a class whose id is 0. Such a lookup gives null.
            if (id != 0 && modelClass.getClassId() == id) {
                return modelClass;
            }
        }
        return null;
    }

    @Override
    public Collection getFields() {
        // A new empty list on every call, so a caller changing it affects nothing.
        return schema != null ? schema.getFields() : new ArrayList();
    }

    @Override
    public FieldType getFieldByName(String name) {
        return schema != null ? schema.getFieldByName(name) : null;
    }

    @Override
    public FieldType getFieldById(int id) {
        return schema != null ? schema.getFieldById(id) : null;
    }

    @Override
    public ClipContext findMember(String name) {
        ModelClass modelClass = getClassByName(name);
        if (modelClass != null) {
            return modelClass;
        }
        // A class wins over a field of the same name. With neither, the result is null.
        return (ClipContext) getFieldByName(name);
    }

    private final ClassContainer schema;
    private final List<ModelClass> classes;
}
