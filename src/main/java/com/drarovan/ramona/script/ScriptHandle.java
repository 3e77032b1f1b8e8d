/*
 * Wraps one parsed statement so it can be run as a Script: each run hands the same expression to
 * whichever evaluator is given and returns the value it yields.
 */
package com.drarovan.ramona.script;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.eval.Evaluator;
import com.drarovan.ramona.expression.eval.ExpressionEvaluationException;

/**
 * One parsed statement of a script file.
 */
public class ScriptHandle implements Script
{
    private final Expression statement;

    public ScriptHandle(final Expression statement)
    {
        this.statement = statement;
    }

    @Override
    public Object run(final Evaluator evaluator) throws ExpressionEvaluationException
    {
        return evaluator.evaluate(this.statement);
    }
}
