package unnamed;

public class ModulatorModelTypes {
}
