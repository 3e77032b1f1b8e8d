package com.drarovan.flt.document.core.iface;

import unnamed.TransportEngine;

/**
 * The live document as the parts of the program that draw, play and control it see it.
 */
public interface Document
{
	TransportEngine getTransport ();
}
