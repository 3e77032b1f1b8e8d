package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.Document;

/**
 * A proxy whose target is the document the script works on (the active project): the host
 * connects it when the document is there and disconnects it when the document goes away.
 */
public abstract class ControlSurfaceDocumentProxy extends ControlSurfaceProxy
{
  protected ControlSurfaceDocumentProxy(ControlSurfaceObject parent)
  {
    super(parent);
  }

  /** The connected document, or null; read on the document thread. */
  public Document getDocument()
  {
    // Null while disconnected. A target that is not a Document throws ClassCastException.
    return (Document)getTarget();
  }
}
