package unnamed;

/** A link from one container to another, whose names become visible through it. */
public final class ClassLink {
    /**
     * Both values are kept as given; a link never changes after it is made.
     */
    public ClassLink(ClassContainer target, LinkKind kind) {
        this.target = target;
        this.kind = kind;
    }

    public ClassContainer getTarget() {
        return target;
    }

    public LinkKind getKind() {
        return kind;
    }

    private final ClassContainer target;
    private final LinkKind kind;
}
