package unnamed;

/**
 * One of the layers a lane's items lie on (such as the takes of a comping lane).
 */
public interface LaneLayer {
    int getIndex();
}
