/*
 * The default label of a switch: prints "default:", and copy duplicates its body and keeps its
 * info.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class Default extends CaseLabel
{
    public Default(Block body)
    {
        super(body);
    }

    void printLabel(IndentingWriter writer)
    {
        writer.writeLine("default:");
    }

    CaseLabel copy()
    {
        Default copy = new Default(body.copy());
        copy.setInfo(getInfo());
        return copy;
    }
}
