/*
 * A brace-delimited block: a list of declarations followed by a list of statements. resolve
 * creates a fresh child scope, and resolve, check and generate each handle declarations before
 * statements. generate stops after a statement that ends flow, and simplifyBlock drops statements
 * that become NoOp. The add methods assert that scope is still null, so they may only run before
 * resolve. addTerminator runs after it and resolves and checks its own implicit return.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Block extends Statement
{

    public Block()
    {
        this(null, null);
    }

    public Block(List declarations, List statements)
    {
        // A null list becomes an empty one; a non-null list is stored as given, not copied.
        this.declarations = declarations == null ? new ArrayList() : declarations;
        this.statements = statements == null ? new ArrayList() : statements;
        assert !this.statements.contains(null);
    }

    /**
     * Builds a block from BlockItems. For example, [decl a, stmt s1, decl b, stmt s2] gives
     * declarations [a] and statements [s1, Block([decl b, s2])]. The nested block is built from a
     * subList view of items.
     */
    public Block(List items)
    {


        assert items != null;
        declarations = new ArrayList();
        statements = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            BlockItem item = (BlockItem) items.get(i);
            Declaration declaration = item.getDeclaration();
            if (declaration != null)
                // a declaration after statements opens a nested block holding the rest
                if (!statements.isEmpty()) {
                    statements.add(new Block(items.subList(i, items.size())));
                    return;
                } else {
                    declarations.add(declaration);
                }
            else {
                Statement statement = item.getExpression();
                assert statement != null;
                statements.add(statement);
            }
        }
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        // Each resolve makes a new child scope. Declarations go in first, so the statements can
        // see them.
        scope = new Scope(parent);
        for (Iterator iterator = declarations.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            declaration.resolve(scope);
        }

        for (Iterator iterator1 = statements.iterator(); iterator1.hasNext(); ) {
            Statement statement = (Statement) iterator1.next();
            statement.resolve(scope);
        }

    }

    public void print(IndentingWriter writer)
    {
        writer.writeLine("{");
        writer.indent();
        for (Iterator iterator = declarations.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            declaration.print(writer);
        }

        for (Iterator iterator1 = statements.iterator(); iterator1.hasNext(); ) {
            Statement statement = (Statement) iterator1.next();
            statement.print(writer);
            // Only expression statements get ";" here; other statements print their own endings.
            if (statement instanceof Expression)
                writer.writeLine(";");
        }

        writer.unindent();
        writer.writeLine("}");
    }

    public void check() throws CheckException
    {
        Statement statement;
        for (Iterator iterator = declarations.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            declaration.check();
        }

        for (Iterator iterator1 = statements.iterator(); iterator1.hasNext(); ) {
            statement = (Statement) iterator1.next();
            assert statement != null;
            statement.check();
        }

    }

    public void generate(CodeGen codeGen)
    {
        for (Iterator iterator = declarations.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            declaration.generate(codeGen);
        }

        for (Iterator iterator1 = statements.iterator(); iterator1.hasNext(); ) {
            Statement statement = (Statement) iterator1.next();
            statement.generate(codeGen);
            // Code after a flow-ending statement is not generated: in { return x; y = 1; } only
            // the return is emitted.
            if (statement.endsFlow())
                return;
        }

    }

    /**
     * True if any statement ends flow, not only the last one.
     */
    public boolean endsFlow()
    {
        for (Iterator iterator = statements.iterator(); iterator.hasNext(); ) {
            Statement statement = (Statement) iterator.next();
            if (statement.endsFlow())
                return true;
        }

        return false;
    }

    public Block simplifyBlock()
    {
        for (Iterator iterator = declarations.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            // Declarations are simplified in place, and their return value is ignored.
            declaration.simplify();
        }

        List result = new ArrayList();
        for (Iterator iterator1 = statements.iterator(); iterator1.hasNext(); ) {
            Statement statement = (Statement) iterator1.next();
            Statement simplified = statement.simplify();
            // The statement list is rebuilt from the simplified results, with NoOps left out.
            if (!(simplified instanceof NoOp))
                result.add(simplified);
        }

        statements = result;
        return this;
    }

    public void addStatement(Statement statement)
    {
        assert scope == null;
        statements.add(statement);
    }

    /**
     * Needs the scope set by resolve. The block's own resolve and check have already run, so the
     * implicit return is resolved and checked here before it is appended.
     */
    public void addTerminator() throws CheckException
    {
        ImplicitReturn ret = new ImplicitReturn();
        ret.resolve(scope);
        ret.check();
        statements.add(ret);
    }

    /**
     * The copy gets fresh lists and the node info, but no scope, so it must be resolved again.
     */
    public Block copy()
    {
        ArrayList statementCopies = new ArrayList();
        Statement statement;
        for (Iterator iterator = statements.iterator(); iterator.hasNext(); statementCopies.add(statement.copyStatement()))
            statement = (Statement) iterator.next();

        ArrayList declarationCopies = new ArrayList();
        Declaration declaration;
        for (Iterator iterator1 = declarations.iterator(); iterator1.hasNext(); declarationCopies.add(declaration.copyDeclaration()))
            declaration = (Declaration) iterator1.next();

        Block copy = new Block(declarationCopies, statementCopies);
        copy.setInfo(getInfo());
        return copy;
    }

    void addDeclaration(Declaration d)
    {
        assert scope == null;
        if (declarations == null)
            declarations = new ArrayList();
        declarations.add(d);
    }

    /**
     * Puts the declaration at the front of the list, ahead of any already added.
     */
    void insertDeclaration(int index, Declaration declaration)
    {
        assert scope == null;
        if (declarations == null)
            declarations = new ArrayList();
        declarations.add(0, declaration);
    }

    /**
     * Appends the declarations in order through addDeclaration, so the same before-resolve rule
     * applies.
     */
    public void addDeclarations(List fromInner)
    {
        for (Iterator iterator = fromInner.iterator(); iterator.hasNext(); ) {
            Declaration declaration = (Declaration) iterator.next();
            addDeclaration(declaration);
        }

    }

    public Statement copyStatement()
    {
        return copy();
    }

    public Statement simplify()
    {
        return simplifyBlock();
    }

    public Node copyNode()
    {
        return copy();
    }

    public Object clone()
    {
        return copy();
    }

    List statements;
    List declarations;

}
