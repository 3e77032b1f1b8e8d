package unnamed;

public class BrowserModelTypes {
}
