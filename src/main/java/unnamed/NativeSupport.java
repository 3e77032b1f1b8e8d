package unnamed;

public class NativeSupport {
}
