/*
 * Splits a remote open into two steps. run, on the task's background thread, connects and stores
 * either the document or the exception. onFinished then reads those fields and either reports the
 * failure or registers the document with the session. The two mutable fields are the only hand-off
 * between the steps, so onFinished must run after run has completed.
 */
package com.drarovan.flt.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.Project;
import unnamed.Session;

/**
 * Opens a document that another instance serves: the connection to its document service is made in
 * the background, and the connected document is registered on the event thread.
 */
class RemoteDocumentOpenTask extends BackgroundTask {

   /**
    * One thread shared by every instance, so submitted connection attempts run one at a time, in
    * order.
    */
   private static final Executor executor = Executors.newSingleThreadExecutor();

   private final String host;
   private final int port;
   private final String documentName;
   private final String userName;
   private final String password;
   private final Session session;
   /**
    * failure is set only when connect throws. Otherwise document holds whatever connect returned.
    */
   private Project document;
   private Exception failure;

   RemoteDocumentOpenTask(final String host, final int port, final String documentName, final String userName,
         final String password, final Session session) {
      super(FloatMainApplication.instance(), "Connecting to " + documentName, executor);
      this.host = host;
      this.port = port;
      this.documentName = documentName;
      this.userName = userName;
      this.password = password;
      this.session = session;
   }

   @Override
   public void run() {
      try {
         document = Project.connect(host, port, documentName, userName, password);
      } catch (final Exception e) {
         failure = e;
      }
   }

   @Override
   protected void onFinished() {
      // The base class finishes its own handling before the result is acted on.
      super.onFinished();
      // A null failure counts as success, so registerDocument receives document exactly as connect
      // returned it.
      if (failure != null) {
         FloatMainApplication.instance().reportBackgroundError(this, failure);
      } else {
         FloatMainApplication.instance().registerDocument(document, session);
      }
   }

}
