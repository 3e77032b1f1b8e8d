/*
 * An expression node that holds one operand, kept by UnaryExpression, and has no evaluation logic
 * of its own: any work on it is done by the ExpressionVisitor that accept hands it to.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.UnaryExpression;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * Parses a text as a number: an int, a long if it does not fit, else a double.
 */
public class StringToNumber extends UnaryExpression
{
    /**
     * The operand is passed to UnaryExpression, which stores it.
     */
    public StringToNumber(final Expression operand)
    {
        super(operand);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Double dispatch: the overload of visit that is chosen is the one for StringToNumber, so
        // the visitor decides what this node yields. Any of the declared checked exceptions thrown
        // by the visit passes straight through to the caller.
        return visitor.visit(this);
    }
}
