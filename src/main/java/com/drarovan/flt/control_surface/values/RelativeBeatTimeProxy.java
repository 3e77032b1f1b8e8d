/*
 * Only the answer of isBeatTimeAbsolute sets this apart from AbsBeatTimeProxy; everything else
 * comes from BeatTimeProxy.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/** A length in beats, shown counting from 0. */
public class RelativeBeatTimeProxy extends BeatTimeProxy
{
  public RelativeBeatTimeProxy(ControlSurfaceObject owner)
  {
    super(owner);
  }

  @Override
  public boolean isBeatTimeAbsolute()
  {
    return false;
  }
}
