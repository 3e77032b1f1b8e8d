package unnamed;

public class SerializerRegistry {
}
