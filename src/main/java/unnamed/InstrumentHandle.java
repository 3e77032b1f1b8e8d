package unnamed;

public class InstrumentHandle {
}
