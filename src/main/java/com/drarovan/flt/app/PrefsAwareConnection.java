/*
 * Protocol connection whose document root is the preferences model and whose connected flag
 * follows the connection state. Creating the document first activates the metadata loader and
 * marks the prefs connected. An error or disconnect runs the base handling, clears the flag and
 * stops the audio thread. Each step asserts that it runs on the event thread.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.PreferencesModel;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.ModuleHost;
import com.drarovan.ramona.protocol.Transport;

class PrefsAwareConnection extends ProtocolConnection {

   public PrefsAwareConnection(ModuleHost moduleHost, Transport connection) {
      super(moduleHost, connection);
   }

   public PreferencesModel getPrefs()
   {
      // The cast throws if the root object is not a PreferencesModel.
      return (PreferencesModel) getDocument().getRootObject();
   }

   @Override
   protected Document createDocument(String protocolVersion) {
      assert FloatMainApplication.instance().isEventThread();
      FloatMainApplication.instance().getMetadataLoader().activate();
      getPrefs().setConnected(true);
      return super.createDocument(protocolVersion);
   }

   @Override
   protected void onError(Throwable t) {
      assert FloatMainApplication.instance().isEventThread();
      super.onError(t);
      getPrefs().setConnected(false);
      FloatMainApplication.instance().stopAudioThread();
   }

   @Override
   protected void onDisconnected() {
      assert FloatMainApplication.instance().isEventThread();
      super.onDisconnected();
      getPrefs().setConnected(false);
      FloatMainApplication.instance().stopAudioThread();
   }
}
