package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueRangeException;

/**
 * An object a controller script reaches through the API. Every object belongs to one script: its
 * root is the script's host, and the host's control surface knows the script thread (where the API
 * is called and callbacks run) and the document thread (where the program's values live).
 */
public abstract class ControlSurfaceObject
{
  protected ControlSurfaceObject(ControlSurfaceObject parent)
  {
    this(parent, false);
  }

  /**
   * isValue marks the values that other objects own; they are reached through their owner and are
   * never looked up by key.
   */
  protected ControlSurfaceObject(ControlSurfaceObject parent, boolean isValue)
  {
    mParent = parent;
    mIsValue = isValue;
  }

  public ControlSurfaceObject getParent()
  {
    return mParent;
  }

  public DrarovanStudioHost getHost()
  {
    ControlSurfaceObject object = this;
    // Walks the whole parent chain on every call. The root must be a DrarovanStudioHost, else a
    // ClassCastException is thrown.
    while (object.mParent != null)
    {
      object = object.mParent;
    }
    return (DrarovanStudioHost)object;
  }

  public ControlSurface getControlSurface()
  {
    return getHost().getControlSurface();
  }

  public boolean isControlSurfaceThread()
  {
    return getControlSurface().isControlSurfaceThread();
  }

  public boolean isDocumentThread()
  {
    return getControlSurface().isDocumentThread();
  }

  /**
   * True on the document thread while the script runs; once it has stopped, nothing is connected
   * any more.
   */
  public boolean isActiveOnDocumentThread()
  {
    return isDocumentThread() && getControlSurface().isRunning();
  }

  public boolean isInitializingDriver()
  {
    return getControlSurface().isInitializingDriver();
  }

  /**
   * Observers and interest can only be declared while the script's init function runs.
   */
  public void checkIsInitializingDriver()
  {
    // Fails off the script thread too, since ControlSurface also checks the thread.
    if (!isInitializingDriver())
    {
      throw new ValueRangeException("This can only be called during driver initialization (init function)");
    }
  }

  /** Runs the work on the document thread. */
  public void exec(Runnable runnable)
  {
    getControlSurface().exec(runnable);
  }

  /**
   * Hands a notification from the document thread to the script thread.
   */
  public void queueCallback(Object owner, Runnable callback)
  {
    assert Asserts.check(isDocumentThread());
    getControlSurface().queueCallback(owner, callback);
  }

  /**
   * Queues a call into the script; if the script's callback fails, the failure is reported and
   * the other callbacks still run.
   */
  public void queueCallbackCFail(Object owner, Runnable callback)
  {
    // The failure is caught inside the wrapper, so unlike a plain queueCallback the script's
    // flush() still runs after a failing callback.
    getControlSurface().queueCallback(owner, () ->
    {
      try
      {
        callback.run();
      }
      catch (RuntimeException e)
      {
        getControlSurface().reportError(e);
      }
    });
  }

  /**
   * Queues a callback from the script thread itself, e.g. the initial value for an observer added
   * in init.
   */
  public void queueCallbackFromNonDocumentThread(Runnable callback)
  {
    // Allowed from any thread except the document thread, unless the document thread is also the
    // script thread.
    assert Asserts.check(!isDocumentThread() || isControlSurfaceThread());
    getControlSurface().queueCallback(this, callback);
  }

  /** Fails a call the script's API level does not have yet. */
  public void newSince(int apiLevel)
  {
    int scriptLevel = getControlSurface().getApiLevel();
    // Example: a script at level 2 calling a level-3 method gets this error; scripts at level 3 or
    // above pass.
    if (scriptLevel < apiLevel)
    {
      throw new ValueRangeException("This method requires API version " + apiLevel + " or later (the script uses " + scriptLevel + ")");
    }
  }

  /**
   * A method of API level since that is deprecated from level deprecatedSince on: a script of
   * that level or later gets the warning.
   */
  public void deprecated(int since, int deprecatedSince, String message)
  {
    newSince(since);
    // Example: deprecated(1, 3, m) accepts every script from level 1 on and warns only those at
    // level 3 or above.
    if (getControlSurface().getApiLevel() >= deprecatedSince)
    {
      getControlSurface().logWarning("Deprecated: " + message);
    }
  }

  public void notNull(Object value, String name)
  {
    if (value == null)
    {
      throw new ValueRangeException(name + " cannot be null");
    }
  }

  public void inRange(double value, double min, double max, String name)
  {
    // The negated form also rejects NaN, since every comparison with NaN is false.
    if (!(value >= min && value <= max))
    {
      throw new ValueRangeException(name + " must be between " + min + " and " + max + " but was " + value);
    }
  }

  public void atLeast(double value, double min, String name)
  {
    // The negated form also rejects NaN.
    if (!(value >= min))
    {
      throw new ValueRangeException(name + " must be at least " + min + " but was " + value);
    }
  }

  public void addChild(ControlSurfaceObject child)
  {
    // The child must have been made with this object as its parent. Adding the same child twice is
    // not prevented.
    assert Asserts.check(child.mParent == this);
    mChildren.add(child);
  }

  public List<ControlSurfaceObject> getChildren()
  {
    return mChildren;
  }

  public void setKey(String key)
  {
    mKey = key;
  }

  public String getKey()
  {
    return mKey;
  }

  public boolean isValue()
  {
    return mIsValue;
  }

  public boolean isSubscribed()
  {
    return mIsSubscribed;
  }

  public void setIsSubscribed(boolean value)
  {
    assert Asserts.check(isControlSurfaceThread());
    mIsSubscribed = value;
  }

  private final ControlSurfaceObject mParent;
  private final boolean mIsValue;
  private final List<ControlSurfaceObject> mChildren = new ArrayList<>(2);
  private String mKey;
  /**
   * Objects start out subscribed.
   */
  private boolean mIsSubscribed = true;
}
