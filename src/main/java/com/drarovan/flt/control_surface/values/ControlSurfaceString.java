package com.drarovan.flt.control_surface.values;

/**
 * Text for a script, made on the document thread and read on the script thread; a script may ask
 * for it cut to a number of characters.
 */
public abstract class ControlSurfaceString
{
  public static final ControlSurfaceString EMPTY = new TruncatingControlSurfaceString("");

  public abstract String get();

  public abstract String getLimited(int maxLength);

  /** Compares with another string of the same class. */
  protected abstract boolean isSameAs(ControlSurfaceString other);

  @Override
  public boolean equals(Object o)
  {
    // The classes must match exactly, so a truncating and an intelligent string with the same text
    // are not equal.
    return o == this || (o != null && o.getClass() == getClass() && isSameAs((ControlSurfaceString)o));
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals, because equal strings of one class have the same text.
    return get().hashCode();
  }

  @Override
  public String toString()
  {
    return get();
  }
}
