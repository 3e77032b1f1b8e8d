package unnamed;

import com.drarovan.ramona.expression.SemanticContext;

/**
 * Finds the model class of a component class in the names an expression sees (ModuleWidget
 * hands out ModuleWidgetHelper).
 */
public abstract class ComponentHelper
{
	/**
	 * Resolves against the names visible in context, so the result can differ from one context to
	 * another.
	 */
	public abstract ModelClass resolveClass (SemanticContext context);
}
