/*
 * Clears the board's selection, refreshes it, then sets selectedCard to -1 for no selection.
 */
package unnamed;

final class ResetAction implements Action
{
    private BoardScreen board;
    
    ResetAction(final BoardScreen board) {
        this.board = board;
    }
    
    public final void run() {
        this.board.clearSelection();
        this.board.refresh();
        this.board.selectedCard = -1;
    }
}
