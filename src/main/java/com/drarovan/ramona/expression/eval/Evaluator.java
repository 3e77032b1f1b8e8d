/*
 * Single entry point that turns a parsed expression tree into a value or an evaluation error.
 */
package com.drarovan.ramona.expression.eval;

import com.drarovan.ramona.expression.Expression;

/**
 * Evaluates parsed expressions.
 */
public interface Evaluator
{
    Object evaluate(Expression expression) throws ExpressionEvaluationException;
}
