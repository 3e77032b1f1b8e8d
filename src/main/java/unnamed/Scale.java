package unnamed;

/**
 * A scale that positions of a lane are measured on.
 */
public interface Scale {
}
