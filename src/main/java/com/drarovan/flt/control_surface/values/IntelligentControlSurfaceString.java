package com.drarovan.flt.control_surface.values;

/** A name that is abbreviated word by word to fit the limit (ParameterTermDictionary). */
public class IntelligentControlSurfaceString extends TextControlSurfaceString
{
  public IntelligentControlSurfaceString(String text)
  {
    super(text);
  }

  @Override
  public String getLimited(int maxLength)
  {
    // Only the limited form is abbreviated; get still returns the full text.
    return ParameterTermDictionary.shorten(mText, maxLength);
  }
}
