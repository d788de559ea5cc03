package unnamed;

import java.util.Vector;

/**
 * The item panel's options: sell, gift, cancel. As an Action it opens them.
 */
final class ItemMenu implements Action
{
    final Panel panel;
    final Vector<MenuItem> options = new Vector<>();

    ItemMenu(final Panel panel) {
        this.panel = panel;
        this.options.addElement(new MenuItem("Bán", new SellItemAction(this)));
        this.options.addElement(new MenuItem("Tặng", new SendItemAction(this)));
        this.options.addElement(new MenuItem("Hủy", new CancelAction(this)));
    }

    public final void run() {
        this.panel.optionsOpen = true;
    }
}
