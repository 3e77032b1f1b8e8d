package unnamed;

/** The nodes of a tree, as a tree view browses them. */
public interface TreeModel {

    /**
     * Browsing starts here; every other node is reached through childrenOf.
     */
    Object getRoot();

    boolean isHidden(Object node);

    boolean isLeaf(Object node);

    CollectionValue childrenOf(Object node);
}
