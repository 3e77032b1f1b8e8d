package unnamed;

import com.drarovan.ramona.expression.Expression;

/** A condition every object of a class must meet: a boolean expression over the object. */
public final class Invariant {
    /**
     * Neither argument is checked; a null name or expression is kept as given.
     */
    public Invariant(String name, Expression expression) {
        this.name = name;
        this.expression = expression;
    }

    public String getName() {
        return name;
    }

    public Expression getExpression() {
        return expression;
    }

    private final String name;
    private final Expression expression;
}
