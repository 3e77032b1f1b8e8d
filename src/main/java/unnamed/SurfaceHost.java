package unnamed;

public class SurfaceHost {
}
