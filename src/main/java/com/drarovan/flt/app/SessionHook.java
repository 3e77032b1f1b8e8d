package com.drarovan.flt.app;

/**
 * A listener on a client connection that holds session state back until it is flushed; the
 * application flushes every such hook of its clients (flushSessionHooks).
 */
public interface SessionHook {

   /**
    * Sends on whatever session state this hook has held back.
    */
   void flush();

}
