package unnamed;

import java.util.Iterator;

/**
 * Resolves type names: a qualified name "package.Name" through the registry that owns the
 * containers, a simple name in the container itself and then in the containers it links to.
 */
public final class TypeRegistry {
    private TypeRegistry() {
    }

    public static Member resolve(String name, LookupSource source) {
        int dot = name.lastIndexOf('.');
        // dot > 0: "a.b.C" looks up "C" in package "a.b"; a name like ".x" has no package part and
        // is looked up whole as a simple name.
        if (dot > 0) {
            Registry registry = source.getRootType();
            ClassContainer container = registry == null ? null : registry.getPackage(name.substring(0, dot));
            // A qualified name never falls back to the container itself or its links.
            return container == null ? null : container.findMember(name.substring(dot + 1));
        }
        ClassContainer container = source.asContainer();
        Member member = container == null ? null : container.findMember(name);
        if (member != null) return member;
        // Links are searched in order and the first match wins; a local member hides every linked
        // one.
        Iterator links = source.getLinkedItems().iterator();
        while (links.hasNext()) {
            member = ((ClassLink) links.next()).getTarget().findMember(name);
            if (member != null) return member;
        }
        return null;
    }
}
