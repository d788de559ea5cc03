package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * drawIcon draws a 28x30 rounded box starting 1 px below y, then the card sprite at (x, y).
 */
final class ItemButton extends MenuItem
{
    private final Card card;
    
    ItemButton(final SeatScreen seatScreen, final String label, final Action action, final Card card) {
        super(label, action);
        this.card = card;
    }
    
    public final void drawIcon(final Graphics graphics, final int x, final int y) {
        graphics.setColor(16038504);
        graphics.fillRoundRect(x, y + 1, 28, 30, 7, 7);
        graphics.setColor(11361554);
        graphics.drawRoundRect(x, y + 1, 28, 30, 7, 7);
        this.card.sprite.draw(graphics, x, y);
    }
}
