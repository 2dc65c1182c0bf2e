/*
 * Empty Runnable holding a public running flag that subclasses read and set.
 */
package com.pritanex.network.socket.connection;

public class ReconnectTask implements Runnable {
    public boolean running = false;

    public ReconnectTask() {
        super();
    }

    @Override
    public void run() {
    }
}
