package unnamed;

public abstract class ClipContentRenderer {
}
