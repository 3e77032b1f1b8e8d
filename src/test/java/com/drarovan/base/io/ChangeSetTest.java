/*
 * Checks that ChangeSet turns slash-separated paths into a tree of named nodes, with children in
 * name order.
 */
package com.drarovan.base.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ChangeSetTest {

    private static List<String> names(ChangeSet node) {
        return node.getChildren().stream().map(ChangeSet::getName).collect(Collectors.toList());
    }

    @Test
    void pathsFormATreeAndAShorterPathCoversItsSubtree() {
        ChangeSet root = new ChangeSet(Set.of("b/x/deep", "a/y", "b/x", "a/z"));
        // The input set has no order, so this expects the children sorted by name.
        assertEquals(List.of("a", "b"), names(root));
        ChangeSet a = root.getChildren().iterator().next();
        assertEquals(List.of("y", "z"), names(a));
        ChangeSet x = root.getChildren().stream().skip(1).findFirst().get().getChildren().iterator().next();
        assertEquals("x", x.getName());
        // x was given as a path itself, so the test expects a count of 0 for it even though
        // b/x/deep lies below it.
        assertEquals(0, x.getCount());
    }
}
