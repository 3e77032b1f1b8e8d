package unnamed;

/**
 * A layer as the timeline shows it: an object of timeline_layer_control_widget (its colour is
 * ColorPropertyWidget) with the title, colour, editable, insertion-layer, visible and solo values
 * of BaseLayer. The view of the layer is the layer itself.
 */
public class LayerView extends BaseLayer {
    @Override
    public LayerView createView() {
        // The layer is its own view; no second object is made.
        return this;
    }

    @Override
    public TimelineLayerControlWidget createControlWidget() {
        // Looked up in ServiceRegistry on each call; getModelClass returns the same widget.
        return ServiceRegistry.getTimelineLayerControlWidget();
    }

    @Override
    public ModelClass getModelClass() {
        return createControlWidget();
    }
}
