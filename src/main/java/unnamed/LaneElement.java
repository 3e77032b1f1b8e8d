package unnamed;

/**
 * An element of a lane, such as a clip, together with its drawing context.
 */
public interface LaneElement extends DrawContext {
    /**
     * True for an element with nothing in it, which is neither drawn nor hit.
     */
    boolean isEmpty();

    /**
     * Where the element starts, in beats.
     */
    double getStartX();

    boolean isSelected();

    /**
     * The element this one is part of (such as a clip's track), or null.
     */
    LaneElement getParent();
}
