/*
 * Sells the selected item of the item panel. It checks the selection is in range for the current
 * tab, closes the panel and maps the tab to a TradeManager category. It then opens the sell dialog
 * with the item's id and value, or shows a message. A negative or out-of-range selection only
 * shows a message and leaves the panel open.
 */
package unnamed;

import main.MainCanvas;

final class SellItemAction implements Action {
    private ItemMenu menu;

    SellItemAction(ItemMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        if (this.menu.panel.selectedIndex >= 0 && this.menu.panel.selectedIndex < this.menu.panel.tabItems[this.menu.panel.tab].size()) {
            this.menu.panel.close();
            Item item = (Item)this.menu.panel.tabItems[this.menu.panel.tab].elementAt(this.menu.panel.selectedIndex);
            // Tabs map in swapped pairs: 0 and 1 give 1 and 0, 2 and 3 give 3 and 2, 4 and 5 give
            // 5 and 4, and 6 gives 7. Any other tab keeps the category left from an earlier call.
            switch(this.menu.panel.tab) {
                case 0:
                    TradeManager.getInstance().category = 1;
                    break;
                case 1:
                    TradeManager.getInstance().category = 0;
                    break;
                case 2:
                    TradeManager.getInstance().category = 3;
                    break;
                case 3:
                    TradeManager.getInstance().category = 2;
                    break;
                case 4:
                    TradeManager.getInstance().category = 5;
                    break;
                case 5:
                    TradeManager.getInstance().category = 4;
                    break;
                case 6:
                    TradeManager.getInstance().category = 7;
            }

            // Categories 2, 4 and 5 (tabs 3, 5 and 4) are refused. The panel is already closed
            // when that message shows.
            if (TradeManager.getInstance().category != 2 && TradeManager.getInstance().category != 5 && TradeManager.getInstance().category != 4) {
                TradeManager.getInstance().itemId = item.id;
                TradeManager.getInstance().itemValue = item.value;
                TradeManager.getInstance().openSellDialog();
            } else {
                MainCanvas.showMessage("Vật phẩm này không thể bán");
            }
        } else {
            MainCanvas.showMessage("Vui lòng chọn vật phẩm");
        }
    }
}
