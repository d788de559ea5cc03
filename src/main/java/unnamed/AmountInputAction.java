/*
 * Opens the shared text box with an amount prompt and shows it; confirming runs an
 * AmountConfirmAction that reads this action's owner seat.
 */
package unnamed;

import main.MainCanvas;

final class AmountInputAction implements Action
{
    final TableScreen owner;
    
    AmountInputAction(final TableScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        MainCanvas.textBox.open("Nhập vào số lượng", new AmountConfirmAction(this), 1);
        MainCanvas.textBox.show();
    }
}
