/*
 * Switch arm with one or more integer keys. resolve binds the keys in the arm's scope. check folds
 * each key to an integer literal, rejecting any key that does not fold, and only then checks the
 * body through CaseLabel.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * case k1, k2: the keys are constant integers.
 */
public class Case extends CaseLabel
{
    private final List keys;

    public Case(List keys, Block body)
    {
        super(body);
        this.keys = new ArrayList(keys);
    }

    List getKeys()
    {
        return keys;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        for (Object k : keys)
            ((Expression) k).resolve(scope);
    }

    public void check() throws CheckException
    {
        for (int i = 0; i < keys.size(); i++) {
            Expression k = (Expression) keys.get(i);
            k.check();
            Expression folded = k.simplifyExpression();
            if (!(folded instanceof IntLiteral))
                throw new CheckException(k, "case key is not a constant integer");
            // The folded literal replaces the key, so printing and later stages see the constant;
            // e.g. 2 * 3 is stored as 6.
            keys.set(i, folded);
        }
        super.check();
    }

    void printLabel(IndentingWriter writer)
    {
        writer.write("case ");
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0)
                writer.write(", ");
            ((Expression) keys.get(i)).print(writer);
        }
        writer.writeLine(":");
    }

    CaseLabel copy()
    {
        List copies = new ArrayList();
        for (Object k : keys)
            copies.add(((Expression) k).copyExpression());
        // Each key is copied through copyExpression and the body through copy, and the source info
        // carries over.
        Case copy = new Case(copies, body.copy());
        copy.setInfo(getInfo());
        return copy;
    }
}
