/*
 * Holds the item chosen for sale. openSellDialog asks to confirm at itemValue with this object as
 * the confirm action. run then shows a busy message and sends category and itemId to the server.
 */
package unnamed;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * The item being sold. openSellDialog asks to confirm the price; confirming runs the sale.
 */
public final class TradeManager implements Action
{
    private static TradeManager instance;
    public int category;
    public int itemId;
    public int itemValue;

    public static TradeManager getInstance() {
        if (instance == null) {
            instance = new TradeManager();
        }
        return instance;
    }

    public final void openSellDialog() {
        SkyGardenMidlet.showConfirm("Bán vật phẩm với giá " + this.itemValue + " gold?", "Bán", this, null);
    }

    public final void run() {
        MainCanvas.showBusy("Xin chờ");
        NetworkClient.getInstance().sellItem(this.category, this.itemId);
    }
}
