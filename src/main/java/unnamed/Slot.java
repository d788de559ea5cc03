/*
 * Draws one card as a filled, outlined rounded box under the slot background image, with rank and
 * suit text. A card byte holds its rank as card / 4 and its suit as card % 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A card face: its rank and suit on the slot background. In the hand, y moves toward targetY.
 */
final class Slot
{
    private static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    private static final String[] SUITS = {"\u2660", "\u2663", "\u2666", "\u2665"};
    final byte card;
    int y;
    int targetY;

    Slot(final byte card) {
        this.card = card;
    }

    final void draw(final Graphics graphics, final int x, final int y) {
        graphics.setColor(16777215);
        graphics.fillRoundRect(x + 2, y + 2, 24, 34, 5, 5);
        graphics.setColor(0);
        graphics.drawRoundRect(x + 2, y + 2, 24, 34, 5, 5);
        graphics.drawImage(GameAssets.instance.slotBackground, x, y, 0);
        // The first two suits share one colour and the last two share another.
        final int color = this.card % 4 < 2 ? 0 : 13369344;
        TextDrawer.drawString(graphics, RANKS[this.card / 4], x + 5, y + 4, color, 20);
        TextDrawer.drawString(graphics, SUITS[this.card % 4], x + 5, y + 18, color, 20);
    }

    /**
     * For example, card 51 gives RANKS[12] then SUITS[3]. card must lie in 0..51, so callers such
     * as TableScreen check card >= 0 first.
     */
    static String name(final byte card) {
        return RANKS[card / 4] + SUITS[card % 4];
    }
}
