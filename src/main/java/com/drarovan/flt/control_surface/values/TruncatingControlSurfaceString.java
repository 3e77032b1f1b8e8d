package com.drarovan.flt.control_surface.values;

/** Text that is cut off at the limit. */
public class TruncatingControlSurfaceString extends ControlSurfaceString
{
  public TruncatingControlSurfaceString(String text)
  {
    mText = text;
  }

  @Override
  public String get()
  {
    return mText;
  }

  @Override
  public String getLimited(int maxLength)
  {
    return mText.length() > maxLength ? mText.substring(0, maxLength) : mText;
  }

  @Override
  protected boolean isSameAs(ControlSurfaceString other)
  {
    return mText.equals(((TruncatingControlSurfaceString)other).mText);
  }

  private final String mText;
}
