/*
 * Menu item painted as the shared button image, with icon sheet frame 8 drawn 5 pixels in from its
 * top-left corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ImageButton extends MenuItem {
    ImageButton(String label, Action action) {
        super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.buttonImage, x, y, 0);
        Resources.instance.iconSprite.drawFrame(8, x + 5, y + 5, 0, g);
    }
}
