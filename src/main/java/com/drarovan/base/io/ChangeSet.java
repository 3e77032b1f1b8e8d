package com.drarovan.base.io;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The changed paths below a directory as a tree of names, one node per path part. A node without
 * children stands for its whole subtree: a changed path ends there, or a shorter changed path
 * covers it.
 */
public class ChangeSet {

    /** @param paths relative paths with '/' between their parts */
    public ChangeSet(Set<String> paths) {
        // The root node has the name null.
        this((String) null);
        for (String path : paths) {
            add(path.split("/"), 0);
        }
    }

    private ChangeSet(String name) {
        this.name = name;
    }

    private void add(String[] parts, int index) {
        // The path ends at this node, so everything recorded below it is dropped: this node now
        // stands for the whole subtree.
        if (index == parts.length) {
            // this whole subtree changed
            complete = true;
            children.clear();
            return;
        }
        // A shorter changed path already covers this node, so nothing below it needs recording.
        if (complete) return;
        // Empty parts, from a leading, trailing or doubled '/', are skipped: "a//b" records a,
        // then b.
        if (parts[index].isEmpty()) {
            add(parts, index + 1);
            return;
        }
        children.computeIfAbsent(parts[index], ChangeSet::new).add(parts, index + 1);
    }

    /** The path part of this node; null for the root. */
    public String getName() {
        return name;
    }

    public Collection<ChangeSet> getChildren() {
        return children.values();
    }

    /** The number of child nodes; 0 means the whole subtree changed. */
    public int getCount() {
        return children.size();
    }

    private final String name;
    /**
     * A TreeMap keeps the children sorted by name.
     */
    private final Map<String, ChangeSet> children = new TreeMap<>();
    /**
     * Set once a path ends here; later paths through this node are then ignored.
     */
    private boolean complete;
}
