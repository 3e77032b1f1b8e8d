package com.drarovan.ramona.expression;

/**
 * The context an expression is evaluated in, as seen by the model's expression hooks.
 */
public interface ExpressionContext extends SemanticContext
{
}
