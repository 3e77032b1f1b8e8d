package unnamed;

public interface ServiceProvider {
}
