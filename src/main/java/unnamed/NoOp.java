/*
 * An empty statement: it prints a lone semicolon, generates no code, and its copy keeps the source
 * info.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An empty statement.
 */
public class NoOp extends Statement
{
    public void print(IndentingWriter writer)
    {
        writer.writeLine(";");
    }

    public void generate(CodeGen codeGen)
    {
    }

    public Statement copyStatement()
    {
        NoOp copy = new NoOp();
        copy.setInfo(getInfo());
        return copy;
    }
}
