package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.Reference;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

/**
 * The accessors of a panel (PanelBase): at each generated level, the panel's class (its window)
 * and the panel itself, its reference and its evaluator of expressions.
 */
public interface PanelInterface
{
	Reference getReference ();

	WindowBase getWindowBase ();

	ExpressionEvaluator getExpressionEvaluator ();

	PanelBase getPanelBase ();

	/**
	 * From here the accessors come in pairs: the class at a level, then the panel as an object of
	 * that level.
	 */
	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	TemplateFactoryType getTemplateFactoryType ();

	TemplateFactory getTemplateFactory ();

	ObjectType getViewNodeFactory ();

	ViewNode getViewNode ();

	ObjectType getComponentNodeFactory ();

	ComponentNode getComponentNode ();

	ObjectType getModelFactory ();

	ModelBase getModelBase ();

	ObjectType getRedSource ();

	HostBinding getHostBinding ();

	ObjectType getAlphaSource ();

	TrackHost getBindingHost ();

	ObjectType getParamFactory ();

	BindingFactory getBindingFactory ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * clone is declared again here so a copy can be asked for through the interface type.
	 */
	Object clone ();
}
