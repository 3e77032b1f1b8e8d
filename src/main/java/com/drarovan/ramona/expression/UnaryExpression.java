/*
 * Base for nodes built around exactly one operand, which is stored unchanged and returned by
 * getOperand.
 */
package com.drarovan.ramona.expression;

/**
 * A node with one operand.
 */
public abstract class UnaryExpression extends Expression
{
    private final Expression operand;

    protected UnaryExpression(final Expression operand)
    {
        this.operand = operand;
    }

    public Expression getOperand()
    {
        return this.operand;
    }
}
