package unnamed;

public class ComponentChooser {
}
