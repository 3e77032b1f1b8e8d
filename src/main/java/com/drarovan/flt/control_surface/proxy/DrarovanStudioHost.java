package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.controller.api.BeatTimeFormatter;
import com.drarovan.flt.control_surface.values.ComputedIntegerValue;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.BeatTimeFormatSpec;

/**
 * The "host" object of a controller script and the root of its API objects: it makes the objects
 * the script asks for and holds the values they share (the time signature beat times are
 * formatted with).
 */
public class DrarovanStudioHost extends ControlSurfaceObject
{
  public DrarovanStudioHost(ControlSurface controlSurface)
  {
    // Passes no owner: the host is the root of the tree and returns itself from getHost.
    super(null);
    mControlSurface = controlSurface;
    // Starts at 4/4, the same as TimeSignatureProxy's default text, so beat times format sensibly
    // before any transport connects.
    mTimeSignatureNumerator = new ComputedIntegerValue(this, 4);
    mTimeSignatureDenominator = new ComputedIntegerValue(this, 4);
    mTimeSignatureTickRate = new ComputedIntegerValue(this, 16);
  }

  @Override
  public DrarovanStudioHost getHost()
  {
    return this;
  }

  @Override
  public ControlSurface getControlSurface()
  {
    return mControlSurface;
  }

  /**
   * The script's identity was read when the scanner loaded it; the call made again while the
   * script runs changes nothing.
   */
  public void defineController(String vendor, String name, String version, String uuid, String author)
  {
  }

  public void println(String text)
  {
    // The script's name is prefixed so output from several scripts can be told apart.
    System.out.println(mControlSurface.getScript().getName() + ": " + text);
  }

  public void errorln(String text)
  {
    System.err.println(mControlSurface.getScript().getName() + ": " + text);
  }

  /** The document's transport; made during init, connected to the document once init has run. */
  public TransportProxy createTransport()
  {
    assert Asserts.check(isControlSurfaceThread());
    // Transports can only be made while the script initializes; being a child is what lets
    // initOnEventThread and connectToDocument reach it.
    checkIsInitializingDriver();
    final TransportProxy transport = new TransportProxy(this);
    addChild(transport);
    return transport;
  }

  /** Formats beat times as "bar.beat.sixteenth.ticks", e.g. "1.1.1.00". */
  public BeatTimeFormatter defaultBeatTimeFormatter()
  {
    return mDefaultBeatTimeFormatter;
  }

  public ComputedIntegerValue getTimeSignatureNumerator()
  {
    return mTimeSignatureNumerator;
  }

  public ComputedIntegerValue getTimeSignatureDenominator()
  {
    return mTimeSignatureDenominator;
  }

  public ComputedIntegerValue getTimeSignatureTickRate()
  {
    return mTimeSignatureTickRate;
  }

  /** Lets the objects the script made bind to program values, once init has run. */
  void initOnEventThread()
  {
    assert Asserts.check(isDocumentThread());
    for (ControlSurfaceObject child : getChildren())
    {
      if (child instanceof ObjectThatWantsToInitAndDisposeOnEventThread)
      {
        ((ObjectThatWantsToInitAndDisposeOnEventThread)child).initOnEventThread();
      }
    }
    // Children are initialized before they get a document, and the flag is set first so a later
    // documentChanged reconnects them.
    mIsInitializedOnEventThread = true;
    connectToDocument(mControlSurface.getDocument());
  }

  /** The script's document changed (null: none); the objects that stand for it follow. */
  void documentChanged(Document document)
  {
    assert Asserts.check(isDocumentThread());
    // A change before init is skipped; initOnEventThread reads the current document itself, so
    // nothing is lost.
    if (mIsInitializedOnEventThread)
    {
      connectToDocument(document);
    }
  }

  private void connectToDocument(Document document)
  {
    for (ControlSurfaceObject child : getChildren())
    {
      if (child instanceof ControlSurfaceDocumentProxy)
      {
        ((ControlSurfaceDocumentProxy)child).setTarget(document);
      }
    }
  }

  void disposeOnEventThread()
  {
    assert Asserts.check(isDocumentThread());
    // Children are disconnected while still initialized, and the flag is cleared before disposal
    // so a later documentChanged does not reconnect them.
    connectToDocument(null);
    mIsInitializedOnEventThread = false;
    for (ControlSurfaceObject child : getChildren())
    {
      if (child instanceof ObjectThatWantsToInitAndDisposeOnEventThread)
      {
        ((ObjectThatWantsToInitAndDisposeOnEventThread)child).disposeOnEventThread();
      }
    }
  }

  private final ControlSurface mControlSurface;
  private boolean mIsInitializedOnEventThread;
  private final BeatTimeFormatter mDefaultBeatTimeFormatter = new BeatTimeFormatSpec(".", 1, 1, 1, 2);
  private final ComputedIntegerValue mTimeSignatureNumerator;
  private final ComputedIntegerValue mTimeSignatureDenominator;
  private final ComputedIntegerValue mTimeSignatureTickRate;
}
