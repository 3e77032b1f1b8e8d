package unnamed;

public class ContainerTypeRegistry {
}
