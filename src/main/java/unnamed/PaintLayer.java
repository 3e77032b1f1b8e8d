package unnamed;

/**
 * A layer of a lane's paint pass, which the overlay painters draw below or above.
 */
public interface PaintLayer {
}
