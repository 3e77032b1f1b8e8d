package com.drarovan.ramona.script;

import com.drarovan.ramona.expression.eval.Evaluator;
import com.drarovan.ramona.expression.eval.ExpressionEvaluationException;

/**
 * A piece of script that can be run against an evaluator, which holds its variables and functions.
 */
public interface Script
{
    /**
     * The result is the script's value, and evaluation errors reach the caller.
     */
    Object run(Evaluator evaluator) throws ExpressionEvaluationException;
}
