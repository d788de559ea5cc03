package unnamed;

/**
 * A panel of the card room: the card table entry and the table itself.
 */
public class RoomPanel extends Panel
{
}
