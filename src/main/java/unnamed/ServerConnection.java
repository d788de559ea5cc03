/*
 * Keeps one shared socket to the game server. connect opens it with both data streams and starts a
 * reader thread. run then reads one command byte at a time and hands it, with the stream, to
 * NetworkClient, which reads the rest of that message. out is null whenever no connection is open.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import main.MainCanvas;

/**
 * The game server connection. connect opens it once; connecting stays true while it is open, and
 * a reader thread hands each incoming message to NetworkClient.
 */
public final class ServerConnection implements Runnable
{
    private static ServerConnection instance;
    public boolean connecting;
    DataOutputStream out;
    private DataInputStream in;

    public static ServerConnection getInstance() {
        if (instance == null) {
            instance = new ServerConnection();
        }
        return instance;
    }

    public final void connect(final String host, final int port) {
        // A call made while connected does nothing, so each connection has a single reader thread.
        if (this.connecting) {
            return;
        }
        try {
            final SocketConnection socket = (SocketConnection)Connector.open("socket://" + host + ":" + port);
            this.out = socket.openDataOutputStream();
            this.in = socket.openDataInputStream();
            this.connecting = true;
            new Thread(this).start();
        }
        catch (final Exception ex) {
            this.out = null;
            MainCanvas.showMessage("Không kết nối được máy chủ");
        }
    }

    public final void run() {
        // this.in is kept in a local so that this thread goes on reading its own stream. The check
        // below then stops a failure on an old stream from clearing the state of a newer
        // connection.
        final DataInputStream in = this.in;
        try {
            while (true) {
                final byte command = in.readByte();
                // Handling runs under the canvas lock, so it never interleaves with other code
                // that synchronises on the canvas.
                synchronized (MainCanvas.canvas) {
                    NetworkClient.getInstance().handle(command, in);
                }
            }
        }
        catch (final IOException ex) {
            if (in == this.in) {
                this.connecting = false;
                this.out = null;
            }
        }
    }
}
