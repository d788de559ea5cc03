/*
 * Shows a busy message and asks the server to join room 0; the constructor does not keep its table
 * argument.
 */
package unnamed;

import main.MainCanvas;

final class ConnectAction implements Action
{
    ConnectAction(final CardTable table) {
    }
    
    public final void run() {
        MainCanvas.showBusy("Xin chờ");
        NetworkClient.getInstance().joinRoom(0);
    }
}
