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

    public void drawIcon(final Graphics graphics, final int n, final int n2) {
        ChatBox.drawIcon(graphics, n, n2 + 4);
    }

    public void paint(final Graphics graphics, final int n, final int n2) {
        this.drawIcon(graphics, n, n2);
        TextDrawer.drawString(graphics, this.label, n + 32, n2 + 4, 10241037, 20);
    }
}
