package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item of the player's: tab is the item panel's tab it shows in.
 */
public final class Item
{
    public int id;
    public String name;
    public int value;
    public int type;
    public int tab;

    Item(final int id, final String name, final int value, final int type, final int tab) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.type = type;
        this.tab = tab;
    }

    public final void paintIcon(final Graphics graphics, final int x, final int y) {
        GameAssets.instance.drawIcon(graphics, this.type, x, y, 0);
    }
}
