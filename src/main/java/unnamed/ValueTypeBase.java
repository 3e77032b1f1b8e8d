package unnamed;

/** The type of a value of the program's model (its range, scale and unit). */
public interface ValueTypeBase
{
}
