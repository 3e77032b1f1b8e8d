/*
 * Resolves the model class for module widgets by looking up float_core.module in the semantic
 * context; assertions reject a null context or a missing class.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.expression.SemanticContext;

public class ModuleWidgetHelper extends ComponentHelper
{
    @Override
    public ModelClass resolveClass(final SemanticContext context)
    {
        assert Asserts.check(context != null);

        final ModelClass modelClass = (ModelClass)context.lookup("float_core.module");
        assert Asserts.check(modelClass != null);
        return modelClass;
    }
}
