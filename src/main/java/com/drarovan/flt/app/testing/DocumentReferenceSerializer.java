/*
 * A serialization filter that writes objects inside a given project document as references
 * described relative to that document.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ReferenceHelper;
import com.drarovan.ramona.serial.FilterMode;
import com.drarovan.ramona.serial.SerializationFilter;

import unnamed.Project;

public class DocumentReferenceSerializer extends SerializationFilter {
    public DocumentReferenceSerializer(final Project document) {
        super(FilterMode.DEFAULT);
        assert document != null;
        this.document = document;
    }

    public boolean canReference(final CoreBinding bnd, final CoreBinding root) {
        // The root being written and anything inside it are excluded first, so if root is the
        // document itself, nothing can be referenced.
        if (bnd == root || bnd.isDescendantOf(root)) {
            return false;
        }

        // Otherwise only the document and its descendants qualify; anything outside it gets false.
        if (bnd == document || bnd.isDescendantOf(document) == true) {
            return true;
        }

        return false;
    }

    @Override
    public String toReference(final CoreBinding object, final CoreBinding root) {
        // Null means this object gets no reference.
        if (canReference(object, root) == false) {
            return null;
        }

        assert canReference(object, root);
        return ReferenceHelper.describe(object, document, "document").toString();
    }

    private final Project document;
}
