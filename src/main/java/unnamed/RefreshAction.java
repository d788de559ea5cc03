package unnamed;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * Hand focus is given only when mySeat is the player's id. Rest line is height - bottomMargin -
 * 3/4 of the slot height; example: 320 - 20 - 30 = 270. Each slot whose targetY is off that line
 * has targetY set to it, so it moves back down, and its selection cleared. Indexes beyond the
 * slot list are skipped.
 */
final class RefreshAction implements Action
{
    private BoardScreen board;
    
    RefreshAction(final BoardScreen board) {
        this.board = board;
    }
    
    public final void run() {
        if (this.board.mySeat == SkyGardenMidlet.player.id) {
            this.board.focusTarget = this.board.handFocus;
        }
        else {
            this.board.focusTarget = null;
        }
        for (int i = 0; i < this.board.selectedCards.length; ++i) {
            MainCanvas.keyStates[8] = false;
            final int restLine = BoardScreen.restLine();
            if (i < BoardScreen.slots(this.board).size()) {
                final Slot slot = (Slot)BoardScreen.slots(this.board).elementAt(i);
                if (slot.targetY == restLine) {
                    continue;
                }
                slot.targetY = restLine;
                this.board.selectedCards[i] = -1;
            }
        }
    }
}
