package unnamed;

/** Something found by name in a container: a class, a field or a container. */
public interface Member {
    /**
     * The name under which a container finds this member.
     */
    String getName();
}
