package unnamed;

/** A device chain as an element of the chain that holds it. */
public interface ChainElement {
}
