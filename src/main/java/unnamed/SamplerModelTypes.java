package unnamed;

public class SamplerModelTypes {
}
