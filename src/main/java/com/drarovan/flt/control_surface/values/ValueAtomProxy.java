package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.Parameter;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceProxy;

import unnamed.Atom;

/**
 * A script's handle on a parameter of the document (an atom): the proxy's target is the atom, set
 * and changed on the document thread. A change the script makes is shown in the program as a value
 * notification.
 */
public abstract class ValueAtomProxy extends ControlSurfaceProxy implements Parameter
{
  protected ValueAtomProxy(ControlSurfaceObject parent)
  {
    super(parent);
  }

  protected void connectToTarget(Atom target)
  {
    // Here only the thread is checked; the atom is cast before this is reached.
    assert Asserts.check(isDocumentThread());
  }

  public void disconnectFromTarget(Atom target)
  {
    assert Asserts.check(isDocumentThread());
  }

  @Override
  protected void connectToTarget(Object target)
  {
    // Targets of this proxy are atoms; any other target fails here with a ClassCastException.
    connectToTarget((Atom)target);
  }

  @Override
  protected void disconnectFromTarget(Object target)
  {
    disconnectFromTarget((Atom)target);
  }

  /** The atom's value as text of at most maxChars characters; defaultValue when there is none. */
  protected abstract String getValueAsText(int maxChars, String defaultValue);

  /** Shows the connected atom's value in the program; run on the document thread. */
  public void showValueNotification()
  {
    assert Asserts.check(isDocumentThread());
    // With no target there is no value, so no notification is shown.
    if (getTarget() != null)
    {
      // The text is cut to NOTIFICATION_CHARS, 32 characters, so a long value fits the
      // notification.
      getControlSurface().showNotification(getValueAsText(NOTIFICATION_CHARS, ""));
    }
  }

  @Override
  public void addValueObserver(ValueChangedCallback callback)
  {
    // Observers of a parameter must take double values; another callback type fails this cast.
    addValueObserver((DoubleValueChangedCallback)callback);
  }

  @Override
  public void subscribe()
  {
    setIsSubscribed(true);
  }

  @Override
  public void unsubscribe()
  {
    setIsSubscribed(false);
  }

  /** The place of this parameter in its group (e.g. a page of controls); indications carry it. */
  protected int mIndexInGroup;

  private static final int NOTIFICATION_CHARS = 32;
}
