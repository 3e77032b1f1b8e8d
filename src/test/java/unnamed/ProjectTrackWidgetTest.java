/*
 * Checks that a track widget built over a project document lists that project's main-group tracks,
 * with newly created tracks at the end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.app.ProjectDocument;

class ProjectTrackWidgetTest {

    @Test
    void showsTheTracksOfItsProjectDocumentsMainGroup() {
        final Project project = Project.createNew("tracks");
        final Track audio = project.createTrack(TrackType.AUDIO);
        final Track keys = project.createTrack(TrackType.INSTRUMENT);

        final ProjectTrackWidget list = new ProjectTrackWidget(new ProjectDocument(project, null), new HierarchyCursor());

        // Only the last two entries are compared, so the check holds whatever tracks the new
        // project starts with.
        assertEquals(List.of(audio, keys), list.getTracks().subList(list.getTracks().size() - 2, list.getTracks().size()));
        assertEquals(project.getMainTrackGroup().getTrackCount(), list.getTracks().size());
    }
}
