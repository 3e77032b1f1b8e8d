package unnamed;

public class AnalysisService {
}
