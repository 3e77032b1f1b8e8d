package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.RuntimeSemanticException;

/**
 * A type name (in a cast, `instanceof` or `new`) that the context does not know.
 */
public class UnknownTypeNameException extends RuntimeSemanticException
{
    public UnknownTypeNameException(final String name)
    {
        // The name is quoted as given, so a dotted name appears whole.
        super("Unknown type name '" + name + "'");
    }
}
