/*
 * Backs out of the item menu one level: closes the panel's open options if any are open, otherwise
 * closes the panel itself.
 */
package unnamed;

final class CancelAction implements Action {
    private ItemMenu menu;

    CancelAction(ItemMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        if (this.menu.panel.optionsOpen) {
            this.menu.panel.optionsOpen = false;
        } else {
            this.menu.panel.close();
        }

    }
}
