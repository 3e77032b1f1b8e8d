/*
 * Resolves external references in serialized objects by parsing the reference text as an
 * expression and evaluating it with the supplied evaluator. A reference can therefore be any
 * expression the evaluator can compute, as long as its result is a CoreBinding.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.eval.Evaluator;
import com.drarovan.ramona.expression.parser.ExpressionParser;
import com.drarovan.ramona.serial.InvalidExternalReferenceException;
import com.drarovan.ramona.serial.ReferenceMode;
import com.drarovan.ramona.serial.ReferenceResolver;

public class ExpressionReferenceResolver extends ReferenceResolver
{
    public ExpressionReferenceResolver(final Evaluator evaluator)
    {
        super(ReferenceMode.DEFAULT);
        // The evaluator is required; with assertions disabled, a null one is not caught here and
        // fails on the first resolve call instead.
        assert (evaluator != null);
        this.evaluator = evaluator;
    }

    @Override
    public CoreBinding resolve(final ObjectElement object,
                              final String external)
        throws InvalidExternalReferenceException
    {
        try
        {
            final Expression xpr = ExpressionParser.parse(external);
            // The result must be a CoreBinding; any other value type fails with a
            // ClassCastException, not the invalid-reference exception.
            final CoreBinding value = (CoreBinding)this.evaluator.evaluate(xpr);
            return value;
        }
        catch(final ExpressionException e)
        {
            // Expression errors are rethrown as the resolver's checked exception, carrying the
            // owning object, the raw reference text and the original error as its cause.
            throw new InvalidExternalReferenceException(object, external, e);
        }
    }

    private final Evaluator evaluator;
}
