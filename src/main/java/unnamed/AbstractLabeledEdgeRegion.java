package unnamed;

public abstract class AbstractLabeledEdgeRegion {
}
