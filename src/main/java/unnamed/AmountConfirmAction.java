/*
 * Parses the shared text box as an integer amount and sends it with the current room panel's id
 * and the owner's seat player and seat id, then restores the previous screen.
 */
package unnamed;

import main.MainCanvas;

final class AmountConfirmAction implements Action
{
    private AmountInputAction parent;
    
    AmountConfirmAction(final AmountInputAction parent) {
        this.parent = parent;
    }
    
    public final void run() {
        try {
            // A non-numeric or empty entry, or a current screen that is not a RoomPanel, throws
            // here and ends in the catch, so nothing is sent.
            final int amount = Integer.parseInt(MainCanvas.textBox.field.getText().trim());
            final Panel panel = (RoomPanel)ScreenManager.getInstance().current();
            NetworkClient.getInstance().sendAmount(panel.id, this.parent.owner.seat.player, this.parent.owner.seat.id, amount);
            MainCanvas.restoreScreen();
        }
        catch (Exception ex) {
            MainCanvas.showMessage("Không hợp lệ");
        }
    }
}
