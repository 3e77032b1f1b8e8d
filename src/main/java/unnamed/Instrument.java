package unnamed;

public class Instrument {
}
