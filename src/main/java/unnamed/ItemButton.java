package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * drawIcon draws a 28x30 rounded box starting 1 px below n2, then the card sprite at (n, n2).
 */
final class ItemButton extends MenuItem
{
    private final Card card;
    
    ItemButton(final SeatScreen seatScreen, final String s, final Action action, final Card card) {
        super(s, action);
        this.card = card;
    }
    
    public final void drawIcon(final Graphics graphics, final int n, final int n2) {
        graphics.setColor(16038504);
        graphics.fillRoundRect(n, n2 + 1, 28, 30, 7, 7);
        graphics.setColor(11361554);
        graphics.drawRoundRect(n, n2 + 1, 28, 30, 7, 7);
        this.card.sprite.draw(graphics, n, n2);
    }
}
