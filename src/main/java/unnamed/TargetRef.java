package unnamed;

/**
 * What a model parameter's target is set from (AbstractParameter.setTarget): a Target, or null for
 * none.
 */
public interface TargetRef
{
}
