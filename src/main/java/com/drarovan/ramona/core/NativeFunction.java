package com.drarovan.ramona.core;

import com.drarovan.ramona.expression.EvaluationContext;

import java.util.List;

/**
 * A function written in Java; it is called through invoke.
 */
public interface NativeFunction extends Function
{
    Object invoke(List arguments, EvaluationContext context);

    /**
     * Expressions call evaluate; this default passes straight to invoke, so implementors write
     * only invoke.
     */
    @Override
    default Object evaluate(final List arguments, final EvaluationContext context)
    {
        return invoke(arguments, context);
    }
}
