package unnamed;

/**
 * What a model parameter's source is set from (AbstractParameter.setSource): a parameter source,
 * or null for none.
 */
public interface SourceRef
{
}
