package unnamed;

/**
 * A game server from the list server.
 */
public final class ServerInfo
{
    public String name;
    public String host;
    public int port;
}
