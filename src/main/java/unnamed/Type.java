package unnamed;

import com.drarovan.base.io.IndentingWriter;

public abstract class Type
{
    public abstract void print(IndentingWriter writer);

    public abstract String getIrName();

    /**
     * The size in bytes.
     */
    public abstract int getSize();

    /**
     * The alignment equals the size, but is at least 1: a zero-size type aligns to 1, an 8-byte
     * type to 8.
     */
    public int getAlignment()
    {
        return Math.max(1, getSize());
    }

    /**
     * True if a value of the other type may be stored in this type without an explicit cast.
     */
    public boolean isAssignableFrom(Type other)
    {
        // By default only an equal type is assignable; a subclass may override this to allow more.
        return equals(other);
    }

    public Type getCanonical()
    {
        return this;
    }

    /**
     * The type as written in source.
     */
    @Override
    public String toString()
    {
        // Built from print, so toString always matches the printed form.
        IndentingWriter writer = new IndentingWriter();
        print(writer);
        return writer.toString();
    }
}
