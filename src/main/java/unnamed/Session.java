/*
 * Ids of the current user, room and table, shared statically.
 */
package unnamed;

public final class Session
{
    public static int userId;
    public static int roomId;
    public static int tableId;
}
