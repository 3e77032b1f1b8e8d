package unnamed;

public class ObjectTypes {
}
