package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes the IR text of generated code: one instruction per line, labels at the start of a line.
 * Values are named %tN, with N from the same counter that numbers labels. Stack slots are all
 * allocated at the start of the code (after the function's entry label), so a variable declared
 * inside a loop does not grow the stack on each pass.
 */
public class CodeGen
{
    private final StringBuilder text = new StringBuilder();
    /**
     * This is the offset in text where the next stack slot line goes; it moves past each inserted
     * slot.
     */
    private int allocaAt;
    private int ids;
    private String source;
    /**
     * Holds definition lines already written, so each is written only once.
     */
    private final Set definitions = new HashSet();

    public int nextId()
    {
        // One counter names values, slots and labels, so no two names clash.
        return ids++;
    }

    /**
     * Attributes the code emitted next to a source position; a change of position is written as a
     * comment line.
     */
    public void setSource(String source)
    {
        // Only a change of position writes a comment line. Null clears the position silently, so
        // the next source is written even if it repeats the last.
        if (source != null && !source.equals(this.source))
            text.append("  ; ").append(source).append('\n');
        this.source = source;
    }

    public Operand constant(boolean value)
    {
        return new Operand(BoolType.getInstance().getIrName(), value ? "true" : "false");
    }

    public Operand constant(long value, Type type)
    {
        return new Operand(type.getIrName(), Long.toString(value));
    }

    /**
     * Float constants are written as the hex bits of the double, as the IR expects.
     */
    public Operand constant(double value, Type type)
    {
        // A 32-bit float is rounded to float first and then written as double bits: 0.1 gives the
        // bits of 0.1f widened, not those of 0.1. 1.0 gives 0x3FF0000000000000.
        double d = ((FloatType) type).getBitWidth() == 32 ? (float) value : value;
        // %016X pads to 16 hex digits, the full 64 bits.
        return new Operand(type.getIrName(), String.format("0x%016X", Double.doubleToRawLongBits(d)));
    }

    public Operand undefined(Type type)
    {
        return new Operand(type.getIrName(), "undef");
    }

    public void emit(String instruction)
    {
        text.append("  ").append(instruction).append('\n');
    }

    /**
     * Emits an instruction that yields a value of the given IR type.
     */
    public Operand emit(String irType, String instruction)
    {
        // Each result takes a fresh %tN from the shared counter.
        Operand value = new Operand(irType, "%t" + nextId());
        emit(value.getName() + " = " + instruction);
        return value;
    }

    /**
     * Stores a value at an address.
     */
    public void emit(Operand address, Operand value, int alignment)
    {
        // The address is written as a pointer to the value's own IR type.
        emit("store " + value + ", " + value.getIrType() + "* " + address.getName() + ", align " + alignment);
    }

    public Operand emitLoad(Operand address, Type type)
    {
        return emit(type.getIrName(), "load " + type.getIrName() + ", " + type.getIrName() + "* " + address.getName()
                + ", align " + type.getAlignment());
    }

    public Operand emitAlloca(String name, Type type)
    {
        Operand address = new Operand(type.getIrName() + "*", "%" + name + "." + nextId());
        String line = "  " + address.getName() + " = alloca " + type.getIrName() + ", align " + type.getAlignment() + "\n";
        // Slots are inserted at allocaAt rather than appended, so they sit after the entry label
        // in declaration order. Moving allocaAt past the line puts the next slot after this one.
        text.insert(allocaAt, line);
        allocaAt += line.length();
        return address;
    }

    public Operand emitBinary(String op, Operand left, Operand right)
    {
        // The result takes the left operand's type, and the right is written by name only, so both
        // must share it.
        return emit(left.getIrType(), op + " " + left + ", " + right.getName());
    }

    public Operand emitCompare(String op, Operand left, Operand right)
    {
        // A comparison always yields the bool type, whatever the operand type.
        return emit(BoolType.getInstance().getIrName(), op + " " + left + ", " + right.getName());
    }

    public Operand emitXor(Operand left, Operand right)
    {
        return emitBinary("xor", left, right);
    }

    /**
     * Writes a line as is, such as a function header.
     */
    public void emitLine(String line)
    {
        text.append(line).append('\n');
    }

    /**
     * Writes a type definition line the first time it is given.
     */
    public void emitDefinition(String definition)
    {
        // Set add is false for a repeat, so a definition is written only the first time.
        if (definitions.add(definition))
            emitLine(definition);
    }

    public void emitLabel(String label)
    {
        text.append(label).append(":\n");
    }

    /**
     * Starts a function body: its stack slots go here, after the entry label.
     */
    public void emitEntry()
    {
        emitLabel("entry");
        // This function's slots go right after "entry:". An emitAlloca before any emitEntry
        // inserts at offset 0, the start of the text.
        allocaAt = text.length();
    }

    public void emitJump(String label)
    {
        emit("br label %" + label);
    }

    public void emitBranch(Operand condition, String ifTrue, String ifFalse)
    {
        emit("br " + condition + ", label %" + ifTrue + ", label %" + ifFalse);
    }

    /**
     * Jumps to the break target of the enclosing loop.
     */
    public void setBreakTarget(String label)
    {
        // The jump is written at once, and the label is not kept for later breaks.
        emitJump(label);
    }

    public String getText()
    {
        return text.toString();
    }
}
