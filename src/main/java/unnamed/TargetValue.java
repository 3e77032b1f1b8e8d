package unnamed;

/** The observed value behind an integer or plug-in parameter atom. */
public interface TargetValue extends Parameter2
{
}
