package unnamed;

import java.util.Vector;

/**
 * The card choice over the table: a row per card, fire draws that card for the seat, and Xong
 * takes the seat; the right soft key leaves the choice for the table.
 */
final class SeatScreen
{
    final TableScreen table;
    private final Vector<MenuItem> buttons = new Vector<>();

    SeatScreen(final TableScreen table, final byte[] cards) {
        this.table = table;
        for (int i = 0; i < cards.length; ++i) {
            final Card card = new Card(cards[i]);
            this.buttons.addElement(new ItemButton(this, "Lá " + (i + 1), new ItemAction(this, card), card));
        }
    }

    final void show() {
        ScreenManager.getInstance().setItems(this.buttons);
        ScreenManager.getInstance().pushMenu("Chọn bài", new MenuItem("Xong", new ConfirmAction2(this)), null, null);
    }
}
