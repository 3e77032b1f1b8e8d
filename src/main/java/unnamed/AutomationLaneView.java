package unnamed;

/**
 * The view of an automation lane as its drags see it: the lane's model, the value at a height in
 * the view, and repainting.
 */
public interface AutomationLaneView
{
    /**
     * The model whose interpolation editor a drag works on.
     */
    AutomationLaneModel getModel();

    /** The lane value shown at y (view coordinates). */
    double valueAt(double y);

    void repaint();
}
