package com.drarovan.flt.app;

/**
 * Queued task that runs one line received on a remote command connection as the application's
 * command.
 */
class RemoteCommandTask implements Runnable {

   final RemoteCommandConnection connection;
   final String command;

   RemoteCommandTask(final RemoteCommandConnection connection, final String command) {
      super();
      this.connection = connection;
      this.command = command;
   }

   @Override
   public void run() {
      // The line is run as given, on whatever thread runs this task.
      FloatMainApplication.instance().handleTestCommand(command);
   }

}
