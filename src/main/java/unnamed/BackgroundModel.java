package unnamed;

public interface BackgroundModel {
}
