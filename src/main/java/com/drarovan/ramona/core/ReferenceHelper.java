package com.drarovan.ramona.core;

import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.ramona.expression.parser.ExpressionParser;

import java.util.List;

/**
 * Describes where an object sits below a root as an expression the expression language reads back:
 * the root's name, then per level the member the parent holds it in, with the position where that
 * member is a list ("document.main_track_group.tracks[2]").
 */
public final class ReferenceHelper {

    private ReferenceHelper() {
    }

    public static StringBuilder describe(final CoreBinding object, final CoreBinding root, final String rootName) {
        // object must be root or below it; otherwise the walk up would pass the root and fail.
        assert Asserts.check(object == root || object.isDescendantOf(root));
        final StringBuilder path = new StringBuilder();
        for (CoreBinding b = object; b != root; b = b.getParent()) {
            final Object relationship = b.getParentLink().getRelationship();
            // A model property gives its name; any other relationship falls back to toString.
            final String name = relationship instanceof unnamed.Property ? ((unnamed.Property) relationship).getName()
                    : relationship.toString();
            String segment = "." + name;
            final Object held = member(b.getParent(), name);
            if (held instanceof List) {
                // Position in the parent's list, e.g. tracks[2] for the third item.
                segment += "[" + ((List) held).indexOf(b) + "]";
            }
            // The walk goes from the object upward, so each segment goes in front of the path
            // built so far.
            path.insert(0, segment);
        }
        return path.insert(0, rootName);
    }

    /** The value of the named member of owner, as the expression language reads it. */
    private static Object member(final CoreBinding owner, final String name) {
        try {
            return new ExpressionEvaluator(owner).evaluate(ExpressionParser.parse(name));
        } catch (ExpressionException e) {
            throw new IllegalStateException("No member " + name + " in " + owner, e);
        }
    }
}
