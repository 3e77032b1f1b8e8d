package unnamed;

public class DocumentEndpoint {
}
