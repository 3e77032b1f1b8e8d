package com.drarovan.ramona.expression;

import java.util.List;

/**
 * A call with a list of arguments: what CallExpression, ConstructorCall, FunctionCall and
 * MethodCall share.
 */
public abstract class Invocation extends Expression
{
    private final List<Expression> arguments;

    /**
     * Stores the list object itself, so later changes to that list show through getArguments.
     */
    protected Invocation(final List<Expression> arguments)
    {
        this.arguments = arguments;
    }

    public List<Expression> getArguments()
    {
        return this.arguments;
    }
}
