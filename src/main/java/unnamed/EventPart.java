package unnamed;

/**
 * A part of an event that is drawn on its own, such as one loop pass of a clip.
 */
public interface EventPart {
    EventPart getParent();

    Object getSource();

    /**
     * getStart and getEnd bound the span this part is drawn over.
     */
    double getStart();

    double getEnd();

    int getIndex();
}
