/*
 * Native script function that returns null when its first argument is true and aborts evaluation
 * with an IllegalStateException when it is false.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.core.NativeFunction;
import com.drarovan.ramona.expression.EvaluationContext;

import java.util.List;

class CheckFunction implements NativeFunction
{
    CheckFunction(final DocumentScriptHost user)
    {
        this.user = user;
    }

    @Override
    public Object invoke(final List arguments,
                         final EvaluationContext context)
    {
        return this.check(arguments);
    }

    public Object check(final List arguments)
    {
        // Only the first argument is read; a non-Boolean value throws ClassCastException, a null
        // one throws NullPointerException on unboxing, and an empty list throws an index
        // exception.
        final Boolean check = (Boolean)arguments.get(0);
        if(!check.booleanValue())
            throw new IllegalStateException("check failed");
        return null;
    }

    final DocumentScriptHost user;
}
