package com.drarovan.flt.control_surface.values;

/** A name that is abbreviated word by word to fit the limit (ParameterTermDictionary). */
public class IntelligentControlSurfaceString extends ControlSurfaceString
{
  public IntelligentControlSurfaceString(String text)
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
    return ParameterTermDictionary.shorten(mText, maxLength);
  }

  @Override
  protected boolean isSameAs(ControlSurfaceString other)
  {
    return mText.equals(((IntelligentControlSurfaceString)other).mText);
  }

  private final String mText;
}
