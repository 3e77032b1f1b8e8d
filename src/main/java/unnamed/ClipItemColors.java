package unnamed;

public interface ClipItemColors {
}
