package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;

/**
 * The timeline of a note's pressure expression (pressure_expression_timeline,
 * PressureExpressionTimeline); it is itself a value that views follow.
 */
public interface PressureExpression extends CoreObject, ObjectValue
{
}
