package unnamed;

/**
 * A parameter as the target of clip automation; it offers every blend mode.
 */
public interface ParameterSource extends ChooserSource
{
}
