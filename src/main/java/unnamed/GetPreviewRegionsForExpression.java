/*
 * Defines a function that takes one expression parameter, is owned by the beat time source class
 * and returns a preview region list; evaluate delegates to evaluatePreviewRegions, which asks the
 * bound object for the regions.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class GetPreviewRegionsForExpression extends BaseFunction
{
	public GetPreviewRegionsForExpression()
	{
		super("get_preview_regions_for_expression", 3772);
	}

	protected void declareParameters()
	{
		addParameter(new ParameterSetting("expression", ServiceRegistry.expressionType()));
		setAttribute("not_engine", Boolean.TRUE);
	}

	public PreviewRegionList evaluatePreviewRegions(CoreBinding self, List list)
	{
		assert Asserts.check(self != null);
		// Only the first argument's toString() is used; an empty list throws
		// IndexOutOfBoundsException, and a bound object that is not a BeatTimeSource throws
		// ClassCastException.
		return ((BeatTimeSource)self).getPreviewRegions(list.get(0).toString());
	}

	@Override
	public ModelClass getOwnerClass()
	{
		return ServiceRegistry.getBeatTimeSourceClass();
	}

	@Override
	public Descriptor getParameterType()
	{
		return ServiceRegistry.getPreviewRegionListType().getDescriptor();
	}

	@Override
	public Object evaluate(CoreBinding self, List list)
	{
		return evaluatePreviewRegions(self, list);
	}
}
