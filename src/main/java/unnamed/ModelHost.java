package unnamed;

public interface ModelHost {
}
