package unnamed;

public class ClipModelTypes {
}
