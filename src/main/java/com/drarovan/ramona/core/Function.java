package com.drarovan.ramona.core;

import com.drarovan.ramona.expression.EvaluationContext;

import java.util.List;

/**
 * A function that expressions can call: registered by name with the evaluator, or a lambda value.
 */
public interface Function
{
    /**
     * Gives the call's result; arguments are the call's arguments, context the evaluation it runs
     * in.
     */
    Object evaluate(List arguments, EvaluationContext context);
}
