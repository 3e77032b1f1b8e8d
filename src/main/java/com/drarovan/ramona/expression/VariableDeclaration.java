/*
 * Immutable syntax node for a declaration: the name and an optional initializer expression. accept
 * hands it to visit(VariableDeclaration), which evaluates the initializer and binds the name in
 * the innermost frame of the evaluation.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `var name = initializer`: declares a variable in the current scope; the initializer may be null.
 */
public class VariableDeclaration extends Expression
{
    private final String name;
    /**
     * Null when nothing follows the name; the evaluator then binds the name to null, and the name
     * still counts as declared because frame lookups test with containsKey.
     */
    private final Expression initializer;

    public VariableDeclaration(final String name, final Expression initializer)
    {
        this.name = name;
        this.initializer = initializer;
    }

    public String getName()
    {
        return this.name;
    }

    public Expression getInitializer()
    {
        return this.initializer;
    }

    /**
     * Declares the same checked errors as the visitor overload, so they reach the caller with
     * their own types.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
