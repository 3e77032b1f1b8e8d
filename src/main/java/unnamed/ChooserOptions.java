package unnamed;

public class ChooserOptions {
}
