package unnamed;

public class WindowDrag {
}
