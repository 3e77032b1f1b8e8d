package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.Value;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectUtils;
import unnamed.ValueListener;
import unnamed.ValueRangeException;

/**
 * A script-side mirror of a program value (the target). The target is set and connected on the
 * document thread; the mirror is read and observed on the script thread. Only a value the script
 * declared interest in (markInterested or an observer, both during init) connects to its target.
 *
 * @param <C> the callback type of the observers
 * @param <T> the target type
 * @param <E> the event type the target reports changes with
 */
public abstract class ValueProxy<C extends ValueChangedCallback, T, E> extends ControlSurfaceObject implements Value, ValueListener<E>
{
  protected ValueProxy(ControlSurfaceObject owner)
  {
    super(owner, true);
  }

  /** The class of target this proxy mirrors. */
  public abstract Class getTargetType();

  public T getTarget()
  {
    assert Asserts.check(isDocumentThread());
    return mTarget;
  }

  /**
   * Connects to the new target instead of the old one; setting an equal target again does
   * nothing.
   */
  public void setTarget(T target)
  {
    assert Asserts.check(isDocumentThread());
    // An equal target keeps its connection; without this check it would be disconnected and
    // connected again.
    if (ObjectUtils.equal(mTarget, target))
    {
      return;
    }
    final T oldTarget = mTarget;
    mTarget = target;
    // Only an interested proxy connects; otherwise the target is just recorded.
    if (isInterested())
    {
      // The old target is let go before the new one is connected, so at most one target is
      // connected at a time.
      if (oldTarget != null)
      {
        disconnectFromTarget(oldTarget);
      }
      if (target != null)
      {
        connectToTarget(target);
      }
    }
  }

  public void clearTarget()
  {
    setTarget(null);
  }

  protected abstract void connectToTarget(T target);

  protected abstract void disconnectFromTarget(T target);

  /** Tells a new observer the value there is while no target is connected. */
  protected abstract void sendDefaultValue(C callback);

  protected boolean wantsToSendInitialDefaultValue()
  {
    return true;
  }

  @SuppressWarnings("unchecked")
  public void addValueObserver(ValueChangedCallback callback)
  {
    doAddValueObserver((C)callback);
  }

  protected final void doAddValueObserver(final C callback)
  {
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    notNull(callback, "callback");
    // An observer counts as interest, so setTarget connects the target.
    doMarkInterested();
    if (mObservers == null)
    {
      // Made on the first observer; a proxy with none keeps a null list.
      mObservers = new ArrayList<>(2);
    }
    mObservers.add(callback);
    if (wantsToSendInitialDefaultValue())
    {
      // Sent through the queue rather than called here, so the observer hears the default even
      // while no target is connected.
      queueCallbackFromNonDocumentThread(() -> sendDefaultValue(callback));
    }
  }

  public void markInterested()
  {
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    doMarkInterested();
  }

  protected final void doMarkInterested()
  {
    // Interest can only be declared while the driver initialises.
    assert Asserts.check(isInitializingDriver());
    mIsInterested = true;
  }

  public boolean isInterested()
  {
    return mIsInterested;
  }

  /** Reading a value no one declared interest in fails; it would never be up to date. */
  protected final void checkCanGet()
  {
    assert Asserts.check(isControlSurfaceThread());
    if (!mIsInterested)
    {
      throw new ValueRangeException("Either call markInterested() or add at least one observer in init in order to access the current value");
    }
  }

  public void subscribe()
  {
    setIsSubscribed(true);
  }

  public void unsubscribe()
  {
    setIsSubscribed(false);
  }

  protected List<C> mObservers;
  private T mTarget;
  /**
   * Volatile because it is written on the script thread during init and read by setTarget on the
   * document thread.
   */
  private volatile boolean mIsInterested;
}
