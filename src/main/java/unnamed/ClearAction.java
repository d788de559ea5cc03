/*
 * Clears the board's soft-key command and focus target, asks the server to join the session's room
 * and table, then restores the previous screen.
 */
package unnamed;

import main.MainCanvas;

final class ClearAction implements Action
{
    private BoardScreen board;
    
    ClearAction(final BoardScreen board) {
        this.board = board;
    }
    
    public final void run() {
        this.board.actionCommand = null;
        this.board.focusTarget = null;
        NetworkClient.getInstance().joinGame(Session.roomId, Session.tableId);
        MainCanvas.restoreScreen();
    }
}
