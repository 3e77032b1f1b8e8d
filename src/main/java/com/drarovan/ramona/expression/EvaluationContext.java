package com.drarovan.ramona.expression;

/**
 * The evaluation a script function is called from.
 */
public interface EvaluationContext
{
}
