/*
 * Calls choose(1, 0) on the seat screen's table, then restores the previous screen.
 */
package unnamed;

import main.MainCanvas;

final class ConfirmAction2 implements Action
{
    private SeatScreen seat;
    
    ConfirmAction2(final SeatScreen seat) {
        this.seat = seat;
    }
    
    public final void run() {
        this.seat.table.choose(1, 0);
        MainCanvas.restoreScreen();
    }
}
