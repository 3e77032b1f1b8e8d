package unnamed;

public interface HitContext {
}
