package com.drarovan.flt.control_surface.proxy;

/**
 * An API object that binds to program values when its script has started and lets go of them when
 * it stops, both on the document (event) thread.
 */
public interface ObjectThatWantsToInitAndDisposeOnEventThread
{
  /**
   * Called after the script's init has run, before the document is connected.
   */
  void initOnEventThread();

  /**
   * Called after the document has been disconnected.
   */
  void disposeOnEventThread();
}
