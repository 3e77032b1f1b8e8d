package unnamed;

public class Maquinary {
}
