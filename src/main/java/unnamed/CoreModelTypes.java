package unnamed;

public class CoreModelTypes {
}
