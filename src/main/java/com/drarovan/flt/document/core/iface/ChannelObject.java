package com.drarovan.flt.document.core.iface;

/**
 * A channel of the document (a track's or the master's), as objects that route to one refer to it.
 */
public interface ChannelObject extends com.drarovan.ramona.core.CoreObject
{
}
