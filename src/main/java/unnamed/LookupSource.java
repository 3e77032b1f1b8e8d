package unnamed;

import java.util.Collection;

/** Where type and member names are looked up, with the sources it links to. */
public interface LookupSource {
    ClassContainer asContainer();

    Member lookupType(String name);

    Member lookupMember(String name);

    /** The ClassLinks of this source. */
    Collection getLinkedItems();

    Registry getRootType();
}
