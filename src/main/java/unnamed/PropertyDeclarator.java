package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A member list being declared into (see TypeInfo). */
public final class PropertyDeclarator {
    /**
     * getList and getFields return the same live list, not copies.
     */
    public List getList() {
        return members;
    }

    public List getFields() {
        return members;
    }

    private final List members = new ArrayList();
}
