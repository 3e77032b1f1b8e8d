package unnamed;

public interface FollowAction {
}
