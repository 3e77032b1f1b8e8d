/*
 * Abstract base that keeps two operand subtrees for its subclasses; it declares no accept of its
 * own, so each concrete subclass supplies its own dispatch.
 */
package com.drarovan.ramona.expression;

/**
 * A node with a left and a right operand.
 */
public abstract class BinaryExpression extends Expression
{
    private final Expression left;
    private final Expression right;

    protected BinaryExpression(final Expression left, final Expression right)
    {
        this.left = left;
        this.right = right;
    }

    public Expression getLeft()
    {
        return this.left;
    }

    public Expression getRight()
    {
        return this.right;
    }
}
