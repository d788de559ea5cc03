package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A command: a label and the action it runs. paint draws the icon, then the label 32 px to its
 * right.
 */
public class MenuItem
{
    public String label;
    public Action action;

    public MenuItem(final String label, final Action action) {
        this.label = label;
        this.action = action;
    }

    public void drawIcon(final Graphics graphics, final int x, final int y) {
        ChatBox.drawIcon(graphics, x, y + 4);
    }

    public void paint(final Graphics graphics, final int x, final int y) {
        this.drawIcon(graphics, x, y);
        TextDrawer.drawString(graphics, this.label, x + 32, y + 4, 10241037, 20);
    }
}
