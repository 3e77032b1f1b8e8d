package unnamed;

public interface DocumentOpener {
}
