package unnamed;

public class GridModelTypes {
}
