package unnamed;

/** The observed value behind a boolean atom. */
public interface ParameterValue extends Parameter2
{
}
