package unnamed;

/**
 * A player: the logged-in one, a friend, or a seat of the card table (its id is the seat index
 * there, and player is empty while nobody sits in it).
 */
public final class Seat
{
    public int id;
    public String player;
    int amount;
    byte card = -1;

    public Seat(final int id, final String player) {
        this.id = id;
        this.player = player;
    }
}
