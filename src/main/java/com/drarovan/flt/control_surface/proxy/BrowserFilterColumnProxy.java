package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;

import unnamed.BrowserFilterItem;
import unnamed.BrowserSearchSession;
import unnamed.Event;
import unnamed.ValueListener;

/**
 * A filter column of the browser's search session as a script sees it: the proxy's target is the
 * column. While a session is connected, a change of its columns connects the target again, so what
 * the proxy shows about its column's place follows the session.
 */
public abstract class BrowserFilterColumnProxy extends ControlSurfaceProxy
{
  protected BrowserFilterColumnProxy(ControlSurfaceObject parent)
  {
    super(parent);
  }

  /**
   * Only the thread is checked here; subclasses add the work of connecting.
   */
  protected void connectToTarget(BrowserFilterItem target)
  {
    assert Asserts.check(isDocumentThread());
  }

  protected void disconnectFromTarget(BrowserFilterItem target)
  {
    assert Asserts.check(isDocumentThread());
  }

  @Override
  protected void connectToTarget(Object target)
  {
    connectToTarget((BrowserFilterItem)target);
  }

  @Override
  protected void disconnectFromTarget(Object target)
  {
    disconnectFromTarget((BrowserFilterItem)target);
  }

  /**
   * The same listener instance is removed in disconnectObservers, so calls must be paired on the
   * same session.
   */
  protected void connectObservers(BrowserSearchSession session)
  {
    session.addListener(mSessionListener);
  }

  protected void disconnectObservers(BrowserSearchSession session)
  {
    session.removeListener(mSessionListener);
  }

  private final ValueListener<Event> mSessionListener = event ->
  {
    final BrowserFilterItem target = (BrowserFilterItem)getTarget();
    // With no column connected, a change of the session's columns does nothing.
    if (target != null)
    {
      // Disconnect comes before connect, so the connection is rebuilt against the session's new
      // columns.
      disconnectFromTarget(target);
      connectToTarget(target);
    }
  };
}
