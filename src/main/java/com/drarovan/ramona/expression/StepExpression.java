package com.drarovan.ramona.expression;

/**
 * A step of a variable by one, before (prefix) or after its value is taken: what
 * IncrementExpression and DecrementExpression share.
 */
public abstract class StepExpression extends Expression
{
    private final Expression target;
    /**
     * When false (postfix), the expression yields the value from before the step: stepping 5 up
     * gives 5 and stores 6.
     */
    private final boolean prefix;

    protected StepExpression(final Expression target, final boolean prefix)
    {
        this.target = target;
        this.prefix = prefix;
    }

    public Expression getTarget()
    {
        return this.target;
    }

    public boolean isPrefix()
    {
        return this.prefix;
    }
}
