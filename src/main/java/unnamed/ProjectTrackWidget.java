/*
 * Track list widget whose track group is the main track group of its parent project node's
 * project.
 */
package unnamed;

public class ProjectTrackWidget extends TrackListWidget {
    @Override
    protected TrackGroup getTrackGroup() {
        // The parent must be a ProjectNode or this cast fails.
        return ((ProjectNode) getParentNode()).getProject().getMainTrackGroup();
    }

    public ProjectTrackWidget(ProjectNode parent, HierarchyCursor hierarchyCursor) {
        super(parent, hierarchyCursor);
    }
}
