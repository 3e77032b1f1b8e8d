package com.drarovan.flt.control_surface.values;

/** Text that is cut off at the limit. */
public class TruncatingControlSurfaceString extends TextControlSurfaceString
{
  public TruncatingControlSurfaceString(String text)
  {
    super(text);
  }

  @Override
  public String getLimited(int maxLength)
  {
    // Text up to maxLength comes back unchanged; longer text keeps only its first maxLength
    // characters, e.g. "Reverb" at 3 gives "Rev".
    return mText.length() > maxLength ? mText.substring(0, maxLength) : mText;
  }
}
