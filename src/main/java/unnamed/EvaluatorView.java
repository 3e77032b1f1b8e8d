package unnamed;

import com.drarovan.ramona.core.Graph;

/**
 * The view of an evaluator working on an object graph.
 */
public class EvaluatorView
{
	private final Evaluator evaluator;

	private EvaluatorView (final Evaluator evaluator)
	{
		this.evaluator = evaluator;
	}

	/**
	 * Each view gets a fresh evaluator scoped to the graph.
	 */
	public static EvaluatorView create (final Graph graph)
	{
		return new EvaluatorView (Evaluator.create (graph));
	}
}
