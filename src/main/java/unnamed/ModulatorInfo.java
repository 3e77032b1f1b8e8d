package unnamed;

public class ModulatorInfo {
}
