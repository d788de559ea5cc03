/*
 * Starts gifting the selected panel item. Tab 3 and item types 2 and 6 are refused with a message.
 * Otherwise it closes the panel, stores the item on TableScreen with open mode 1 and shows the
 * friend table.
 */
package unnamed;

import main.MainCanvas;

final class SendItemAction implements Action {
    private ItemMenu menu;

    SendItemAction(ItemMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        if (this.menu.panel.tab == 3) {
            MainCanvas.showMessage("Động vật không thể gửi tặng");
        } else if (this.menu.panel.selectedIndex >= 0 && this.menu.panel.selectedIndex < this.menu.panel.tabItems[this.menu.panel.tab].size()) {
            Item item = (Item)this.menu.panel.tabItems[this.menu.panel.tab].elementAt(this.menu.panel.selectedIndex);
            if (item.type != 2 && item.type != 6) {
                this.menu.panel.close();
                TableScreen.getInstance().giftItem = item;
                TableScreen.openMode = 1;
                // With no friend list yet, it requests one instead of showing the table here.
                if (AppData.getInstance().friends == null) {
                    NetworkClient.getInstance().requestFriends();
                } else {
                    TableScreen.getInstance().show();
                }
            } else {
                MainCanvas.showMessage("Vật phẩm này không thể tặng");
            }
        } else {
            MainCanvas.showMessage("Vui lòng chọn vật phẩm");
        }
    }
}
