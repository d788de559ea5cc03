/*
 * Sends a seat update of -1 for the owner's first seat, seats[0], to the server.
 */
package unnamed;

final class CancelAction2 implements Action
{
    private TableScreen owner;
    
    CancelAction2(final TableScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        NetworkClient.getInstance().sendSeat(this.owner.seats[0], -1);
    }
}
