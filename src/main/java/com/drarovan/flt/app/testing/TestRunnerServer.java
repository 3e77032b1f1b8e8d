/*
 * Socket server that wraps each accepted socket in a TestRunnerConnection bound to this server.
 */
package com.drarovan.flt.app.testing;

import java.io.IOException;
import java.net.Socket;

import unnamed.ClientConnection;
import unnamed.SocketServer;

public class TestRunnerServer
extends SocketServer 
{
    public TestRunnerServer() {
        super("test-runner", "test-runner");
    }

    @Override
    protected ClientConnection createConnection(Socket socket) 
    throws IOException 
    {
        // Each connection keeps a reference back to this server.
        return new TestRunnerConnection(this, socket);
    }
}
