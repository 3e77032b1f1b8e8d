/*
 * Checks DocumentReferenceSerializer.toReference, which is given an object and the object being
 * written. It returns a "document..." path for a document object outside the written one, and null
 * for an object inside it, for the written object itself, and for an object not in the document.
 * The path it produces is then handed to ExpressionReferenceResolver, whose evaluator has the
 * project bound as "document", and must resolve to the very same instance. An unknown member must
 * throw InvalidExternalReferenceException.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.ramona.serial.InvalidExternalReferenceException;
import org.junit.jupiter.api.Test;
import unnamed.Project;
import unnamed.Track;
import unnamed.TrackContainer;
import unnamed.TrackGroup;

class DocumentReferenceTest {

    /**
     * Objects of the document outside the object written become "document..." references, which a
     * test script's resolver reads back to the same object; the rest is written by value.
     */
    @Test
    void documentObjectsWrittenAsReferencesResolveBack() throws Exception {
        Project project = Project.createNew("test");
        // The main group needs at least three children, because child index 2 is fetched next.
        project.setInitialValues(3, 0);
        TrackGroup main = project.getMainTrackGroup();
        TrackContainer third = main.getChildTrack(2);
        DocumentReferenceSerializer filter = new DocumentReferenceSerializer(project);

        assertEquals("document.master_track", filter.toReference(project.getMasterTrack(), main));
        // The third track lies inside the main group being written, so it is written by value and
        // gets no reference.
        assertNull(filter.toReference(third, main));
        assertNull(filter.toReference(main, main));
        // A freshly made track belongs to no document, so it has no path to refer to.
        assertNull(filter.toReference(new Track(9), main));
        // Written from the master track instead, the third track is outside the written object and
        // gets a path; its index 2 shows up as tracks[2].
        String reference = filter.toReference(third, project.getMasterTrack());
        assertEquals("document.main_track_group.tracks[2]", reference);

        ExpressionEvaluator evaluator = new ExpressionEvaluator();
        evaluator.setVariable("document", project);
        ExpressionReferenceResolver resolver = new ExpressionReferenceResolver(evaluator);
        assertSame(third, resolver.resolve(null, reference));
        // The resolver evaluates the reference as an expression, so a member the project lacks is
        // reported as an invalid reference.
        assertThrows(InvalidExternalReferenceException.class, () -> resolver.resolve(null, "document.no_such_member"));
    }
}
