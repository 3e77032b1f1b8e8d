package unnamed;

/** How one container sees another it links to. */
public enum LinkKind {
    NORMAL
}
