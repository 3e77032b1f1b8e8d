package com.drarovan.ramona.core;

/**
 * What a protocol connection serves: the document its client (the audio engine, a view or a
 * controller) works on. An open document's endpoint and the user's session are module hosts.
 */
public interface ModuleHost {

   /**
    * The document this host serves to the client of its protocol connection.
    */
   Document getDocument();
}
