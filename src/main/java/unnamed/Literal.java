package unnamed;

public abstract class Literal extends Constant
{
    public abstract Literal copyLiteral();
}
