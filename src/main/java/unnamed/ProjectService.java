package unnamed;

public class ProjectService {
}
