package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/** A position in beats, shown counting bars and beats from 1. */
public class AbsBeatTimeProxy extends BeatTimeProxy
{
  public AbsBeatTimeProxy(ControlSurfaceObject owner)
  {
    super(owner);
  }

  @Override
  public boolean isBeatTimeAbsolute()
  {
    // True marks a position; RelativeBeatTimeProxy returns false for lengths.
    return true;
  }
}
