package com.drarovan.flt.control_surface.proxy;

/**
 * A proxy that stands for whatever another proxy stands for; its target is its delegate's.
 */
public abstract class DelegatingControlSurfaceObjectProxy extends ControlSurfaceProxy
{
  protected DelegatingControlSurfaceObjectProxy(ControlSurfaceObject parent, ControlSurfaceProxy delegate)
  {
    super(parent);
    mDelegate = delegate;
  }

  @Override
  public Object getTarget()
  {
    // Callers read the delegate's target, not this proxy's own field.
    return mDelegate.getTarget();
  }

  @Override
  public ControlSurfaceProxy getDeepestProxy()
  {
    // Walks the delegate chain down to the proxy that holds the target.
    return mDelegate.getDeepestProxy();
  }

  private final ControlSurfaceProxy mDelegate;
}
