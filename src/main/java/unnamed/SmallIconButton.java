package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Same layout as LargeIconButton, but draws icon 8 offset (5, 3) on the button background.
 */
final class SmallIconButton extends MenuItem
{
    SmallIconButton(final TableScreen tableScreen1, final String s, final Action action) {
        super(s, action);
    }
    
    public final void drawIcon(final Graphics graphics, final int n, final int n2) {
        graphics.drawImage(GameAssets.instance.buttonBackground, n, n2, 0);
        GameAssets.instance.drawIcon(graphics, 8, n + 5, n2 + 3, 0);
    }
}
