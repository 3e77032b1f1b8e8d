/*
 * Keeps the script's time signature in step with a StateValue target: connecting reads its text,
 * each change event reads it again, and disconnecting falls back to 4/4. Each text is split at the
 * slash into the host's numerator and denominator right away, while observers get the text later
 * through the callback queue.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.TimeSignatureValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import unnamed.Event;
import unnamed.StateValue;

/**
 * Mirrors the transport's time signature ("numerator/denominator", e.g. "4/4"). Observers get the
 * text; the host's numerator and denominator, which beat times are formatted with, follow it.
 */
public class TimeSignatureProxy extends ValueProxy<StringValueChangedCallback, StateValue, Event>
    implements TimeSignatureValue
{
  public TimeSignatureProxy(ControlSurfaceObject owner)
  {
    super(owner);
  }

  @Override
  public Class getTargetType()
  {
    return StateValue.class;
  }

  /** The beat times of every script depend on it, so it is always connected. */
  @Override
  public boolean isInterested()
  {
    return true;
  }

  @Override
  protected void connectToTarget(StateValue target)
  {
    assert Asserts.check(isDocumentThread());
    target.addListener(this);
    update((String)target.getValue());
  }

  @Override
  protected void disconnectFromTarget(StateValue target)
  {
    assert Asserts.check(isDocumentThread());
    target.removeListener(this);
    // Disconnecting also resets the host, so beat times use 4/4 until a new target connects.
    update(DEFAULT);
  }

  @Override
  public void eventOccurred(Event event)
  {
    assert Asserts.check(isDocumentThread());
    update((String)event.getValue());
  }

  @Override
  protected void sendDefaultValue(StringValueChangedCallback callback)
  {
    callback.valueChanged(DEFAULT);
  }

  private void update(final String text)
  {
    // "7/8" gives slash 1, numerator 7 and denominator 8, with spaces trimmed; a text without a
    // slash makes substring throw.
    final int slash = text.indexOf('/');
    final DrarovanStudioHost host = getHost();
    host.getTimeSignatureNumerator().setIntegerValue(Integer.parseInt(text.substring(0, slash).trim()));
    host.getTimeSignatureDenominator().setIntegerValue(Integer.parseInt(text.substring(slash + 1).trim()));
    // The list exists only if an observer was added during init; the loop runs later with the text
    // captured here.
    if (mObservers != null)
    {
      queueCallback(this, () ->
      {
        for (StringValueChangedCallback observer : mObservers)
        {
          observer.valueChanged(text);
        }
      });
    }
  }

  private static final String DEFAULT = "4/4";
}
