package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;

import unnamed.ObjectUtils;

/**
 * An API object that stands for one object of the program (its target), e.g. a cursor on a track
 * or device; the target is set and changed on the document thread.
 */
public abstract class ControlSurfaceProxy extends ControlSurfaceObject
{
  protected ControlSurfaceProxy(ControlSurfaceObject parent)
  {
    super(parent);
  }

  public Object getTarget()
  {
    assert Asserts.check(isDocumentThread());
    return mTarget;
  }

  public void setTarget(Object target)
  {
    assert Asserts.check(isDocumentThread());
    // Setting the same target again returns here, so a target is never connected twice in a row
    // and an equal target is never disconnected.
    if (ObjectUtils.equal(mTarget, target))
    {
      return;
    }
    final Object oldTarget = mTarget;
    // The field changes before the old target is disconnected, so inside disconnectFromTarget
    // getTarget already returns the new target or null, not the one passed in.
    mTarget = target;
    if (oldTarget != null)
    {
      disconnectFromTarget(oldTarget);
    }
    if (target != null)
    {
      connectToTarget(target);
    }
  }

  public void clearTarget()
  {
    setTarget(null);
  }

  protected abstract void connectToTarget(Object target);

  protected abstract void disconnectFromTarget(Object target);

  /** The proxy that really holds the target; a delegating proxy hands this on to its delegate. */
  public ControlSurfaceProxy getDeepestProxy()
  {
    return this;
  }

  private Object mTarget;
}
