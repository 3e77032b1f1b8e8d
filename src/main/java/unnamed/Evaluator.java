package unnamed;

import com.drarovan.ramona.core.Graph;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

/**
 * Evaluates expressions about an object graph: the graph's members are named without a target.
 */
public interface Evaluator extends com.drarovan.ramona.expression.eval.Evaluator
{
	static Evaluator create (final Graph graph)
	{
		final ExpressionEvaluator evaluator = new ExpressionEvaluator ();
		evaluator.getScope ().add (graph);
		// Each call makes its own evaluator with its own scope holding the graph.
		return evaluator::evaluate;
	}
}
