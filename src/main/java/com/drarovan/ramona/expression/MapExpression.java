/*
 * Describes a map literal as two parallel lists of key and value expressions, both unevaluated.
 * Building the map, and reading a bare identifier key as its name, happen in the visitor reached
 * through accept.
 */
package com.drarovan.ramona.expression;

import java.util.List;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `{key: value, ...}`: a new map; a bare identifier key stands for its name.
 */
public class MapExpression extends Expression
{
    /**
     * Entry i pairs keys.get(i) with values.get(i), so both lists must have the same length; for
     * `{a: 1, b: 2}`, keys holds a and b and values holds 1 and 2.
     */
    private final List<Expression> keys;
    private final List<Expression> values;

    public MapExpression(final List<Expression> keys, final List<Expression> values)
    {
        this.keys = keys;
        // Both lists are stored by reference, not copied.
        this.values = values;
    }

    public List<Expression> getKeys()
    {
        return this.keys;
    }

    public List<Expression> getValues()
    {
        return this.values;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The static type MapExpression selects the visitor overload that builds the map.
        return visitor.visit(this);
    }
}
