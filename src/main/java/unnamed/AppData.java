/*
 * Lazily builds one shared instance. Its server list is loaded from storage on first use, and
 * friends stays null until something assigns it. save writes the list back in the same
 * tab-separated form. Like loading, it then makes the first server the MIDlet's current one when
 * none is set.
 */
package unnamed;

import java.util.Vector;

import main.SkyGardenMidlet;

/**
 * The stored server list (key "sg_servers", a line of name, host and port, tab separated, per
 * server) and the friends list. Without a chosen server, the first stored one is used.
 */
public final class AppData
{
    private static AppData instance;
    public Vector<ServerInfo> servers = new Vector<>();
    public Vector<Seat> friends;

    public static AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
            // Lines without exactly three fields, such as an empty trailing line, are skipped. A
            // port that is not a number throws NumberFormatException out of getInstance.
            final String[] lines = MathUtil.readString("sg_servers").split("\n");
            for (int i = 0; i < lines.length; ++i) {
                final String[] parts = lines[i].split("\t");
                if (parts.length == 3) {
                    final ServerInfo server = new ServerInfo();
                    server.name = parts[0];
                    server.host = parts[1];
                    server.port = Integer.parseInt(parts[2]);
                    instance.servers.addElement(server);
                }
            }
            instance.pickServer();
        }
        return instance;
    }

    public final void save() {
        final StringBuffer data = new StringBuffer();
        for (int i = 0; i < this.servers.size(); ++i) {
            final ServerInfo server = this.servers.elementAt(i);
            data.append(server.name).append('\t').append(server.host).append('\t').append(server.port).append('\n');
        }
        MathUtil.saveString("sg_servers", data.toString());
        this.pickServer();
    }

    private void pickServer() {
        // Only fills an empty choice, so a server that is already picked wins. With host a and
        // port 80 the address becomes a:80.
        if (SkyGardenMidlet.serverHost == null && this.servers.size() > 0) {
            SkyGardenMidlet.serverHost = this.servers.elementAt(0).host;
            SkyGardenMidlet.serverPort = this.servers.elementAt(0).port;
            SkyGardenMidlet.serverAddress = SkyGardenMidlet.serverHost + ":" + SkyGardenMidlet.serverPort;
        }
    }
}
