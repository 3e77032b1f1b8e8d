package com.drarovan.flt.control_surface.values;

/** A plain text, shortened to a limit in the way of the subclass: what IntelligentControlSurfaceString and TruncatingControlSurfaceString share. */
public abstract class TextControlSurfaceString extends ControlSurfaceString
{
  protected TextControlSurfaceString(String text)
  {
    mText = text;
  }

  @Override
  public String get()
  {
    return mText;
  }

  @Override
  protected boolean isSameAs(ControlSurfaceString other)
  {
    // The cast holds because equals calls isSameAs only with an object of exactly this class.
    return mText.equals(((TextControlSurfaceString)other).mText);
  }

  protected final String mText;
}
