/*
 * Sends the bound card's id to the server as the choice for the first seat of the seat screen's
 * table.
 */
package unnamed;

final class ItemAction implements Action
{
    private SeatScreen seat;
    private final Card card;
    
    ItemAction(final SeatScreen seat, final Card card) {
        this.seat = seat;
        this.card = card;
    }
    
    public final void run() {
        NetworkClient.getInstance().sendChoice(this.seat.table.seats[0], this.card.id);
    }
}
