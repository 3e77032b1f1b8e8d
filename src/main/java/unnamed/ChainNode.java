package unnamed;

/** A device chain as the chain editor walks it. */
public interface ChainNode {
}
