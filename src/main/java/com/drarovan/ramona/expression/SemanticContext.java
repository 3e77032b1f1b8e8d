package com.drarovan.ramona.expression;

/**
 * Resolves the type names an expression uses.
 */
public interface SemanticContext
{
    /**
     * The type with this name, or null.
     */
    Object lookup(String name);
}
