/*
 * Closes the table first, then shows a busy message and tells the server the client is leaving.
 */
package unnamed;

import main.MainCanvas;

final class DisconnectAction implements Action
{
    private CardTable table;
    
    DisconnectAction(final CardTable table) {
        this.table = table;
    }
    
    public final void run() {
        this.table.close();
        MainCanvas.showBusy("Xin chờ");
        NetworkClient.getInstance().leave();
    }
}
