package unnamed;

public class DocumentModelTypes {
}
