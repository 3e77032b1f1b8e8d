/*
 * Marker interface that adds no members beyond those of ObservableModel.
 */
package unnamed;

public interface ArrangerPanelModel extends ObservableModel {
}
