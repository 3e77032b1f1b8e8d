/*
 * A switch statement node with a selector expression and a list of case labels. resolve, check and
 * generate are the phases it takes part in. check may replace the selector with a cast, and
 * generate emits one branch instruction with a jump table, then each arm, then a shared end label.
 * print writes the source form, and copyStatement makes a deep copy.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * switch on an integer: runs the arm whose key matches, else the default arm, else nothing.
 */
public class Switch extends Statement
{
    private Expression selector;
    /**
     * Copied in the constructor, so later changes to the caller's list do not affect this node.
     */
    private final List cases;

    public Switch(Expression selector, List cases)
    {
        this.selector = selector;
        this.cases = new ArrayList(cases);
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        // The selector and the labels resolve against scope, which they read only after
        // super.resolve(parent) has run.
        super.resolve(parent);
        selector.resolve(scope);
        for (Object c : cases)
            ((CaseLabel) c).resolve(scope);
    }

    public void check() throws CheckException
    {
        selector.check();
        Type t = selector.getType();
        // A boolean selector is wrapped in a cast to the index type so the branch works on an
        // integer. Any type other than IntType is rejected.
        if (t instanceof BoolType)
            selector = new Cast(selector, IndexType.instance());
        else if (!(t instanceof IntType))
            throw new InvalidOperandException(this, t);
        boolean hasDefault = false;
        for (Object c : cases) {
            // A second Default throws at once. Until then every label is still checked in order.
            if (c instanceof Default) {
                if (hasDefault)
                    throw new CheckException((Default) c, "second default in switch");
                hasDefault = true;
            }
            ((CaseLabel) c).check();
        }
    }

    public void print(IndentingWriter writer)
    {
        writer.write("switch (");
        selector.print(writer);
        writer.writeLine(")");
        writer.writeLine("{");
        for (Object c : cases)
            ((CaseLabel) c).print(writer);
        writer.writeLine("}");
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        int id = codeGen.nextId();
        String end = "SwitchEnd_" + id;
        // Stays the end label when there is no Default, so a value that matches no key jumps past
        // every arm.
        String otherwise = end;
        selector.generate(codeGen);
        Operand value = selector.getResult();
        StringBuilder table = new StringBuilder();
        for (int i = 0; i < cases.size(); i++) {
            CaseLabel c = (CaseLabel) cases.get(i);
            String label = "Case_" + id + "_" + i;
            // For cases [Case 1,2; Default] with id 3, the table gets "T 1, label %Case_3_0" and
            // "T 2, label %Case_3_0", and the default target becomes %Case_3_1, where T is the
            // value's IR type.
            if (c instanceof Default)
                otherwise = label;
            else
                for (Object k : ((Case) c).getKeys())
                    table.append(" ").append(value.getIrType()).append(" ").append(((IntLiteral) k).getValue())
                            .append(", label %").append(label);
        }
        codeGen.emit("switch " + value + ", label %" + otherwise + " [" + table + " ]");
        for (int i = 0; i < cases.size(); i++)
            ((CaseLabel) cases.get(i)).generate(codeGen, "Case_" + id + "_" + i, end);
        codeGen.emitLabel(end);
    }

    public Statement copyStatement()
    {
        List copies = new ArrayList();
        for (Object c : cases)
            copies.add(((CaseLabel) c).copy());
        // Both the selector and every label are copied, and the node info is carried over.
        Switch copy = new Switch(selector.copyExpression(), copies);
        copy.setInfo(getInfo());
        return copy;
    }
}
