/*
 * Menu item whose icon is the shared button background with icon 8 drawn over it, 5 px right and 3
 * px down; the table screen argument is not stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SmallIconButton extends MenuItem
{
    SmallIconButton(final TableScreen tableScreen, final String label, final Action action) {
        super(label, action);
    }
    
    public final void drawIcon(final Graphics graphics, final int x, final int y) {
        graphics.drawImage(GameAssets.instance.buttonBackground, x, y, 0);
        GameAssets.instance.drawIcon(graphics, 8, x + 5, y + 3, 0);
    }
}
