package unnamed;

public interface DragEvent2 {
}
