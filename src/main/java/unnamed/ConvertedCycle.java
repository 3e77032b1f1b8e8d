package unnamed;

public class ConvertedCycle {
}
