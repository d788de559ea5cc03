/*
 * Shows a full-screen panel with a row list and a pop-up options box, and returns to the previous
 * screen on close. Built from items, it sorts them into seven tab vectors, sets an ItemMenu as its
 * menu command and reuses that menu's options vector. processInput sends keys to the options box
 * while optionsOpen, and otherwise to the row list and tabs. paint draws the list through rows and
 * paintRow, which subclasses can override. onEnter must run before close, because it records the
 * screen to return to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A panel over the home screen; close returns to the screen it was opened from, and so does running
 * it as an Action. While optionsOpen, up/down move over options and fire runs one. Made with
 * items, it is the item panel: tabItems[tab] holds the items of each tab, left/right change tab,
 * up/down pick selectedIndex, and its menu opens the ItemMenu.
 */
public class Panel extends GameScreen implements Action
{
    public int id;
    public boolean optionsOpen;
    public Vector[] tabItems;
    public int tab;
    public int selectedIndex;
    protected String title = "Vật phẩm";
    protected Vector<MenuItem> options = new Vector<>();
    private int option;
    /**
     * The screen to return to on close; it stays null until onEnter has run.
     */
    private GameScreen back;

    Panel() {
    }

    Panel(final Vector<Item> items) {
        // Seven tabs, so every item's tab must be 0..6 or the indexing below throws.
        this.tabItems = new Vector[7];
        for (int i = 0; i < 7; ++i) {
            this.tabItems[i] = new Vector();
        }
        for (int i = 0; i < items.size(); ++i) {
            this.tabItems[items.elementAt(i).tab].addElement(items.elementAt(i));
        }
        final ItemMenu menu = new ItemMenu(this);
        // The same vector as the ItemMenu's, so the options shown and run here are exactly the
        // sell, gift and cancel entries.
        this.options = menu.options;
        this.menuCommand = new MenuItem("Menu", menu);
        this.actionCommand = new MenuItem("Đóng", new CancelAction(menu));
    }

    public void onEnter() {
        // Re-entering while already shown keeps the earlier back screen instead of pointing back
        // at itself.
        if (ScreenManager.getInstance().current() != this) {
            this.back = ScreenManager.getInstance().current();
        }
        this.option = 0;
        super.onEnter();
    }

    public void close() {
        this.optionsOpen = false;
        this.back.onEnter();
    }

    public final void run() {
        this.close();
    }

    /** Rows of the panel's list; -1 for none. */
    protected int rows() {
        // With no items the count is -1, which processInput's count > 0 checks treat as an empty
        // list.
        return this.tabItems != null ? this.tabItems[this.tab].size() : -1;
    }

    protected void paintRow(final Graphics graphics, final int row, final int x, final int y) {
        final Item item = (Item)this.tabItems[this.tab].elementAt(row);
        item.paintIcon(graphics, x, y);
        TextDrawer.drawString(graphics, item.name + " (" + item.value + ")", x + 20, y + 2, 10241037, 20);
    }

    public void processInput() {
        final int count = this.optionsOpen ? this.options.size() : this.rows();
        if (count > 0 && (MainCanvas.keyStates[2] || MainCanvas.keyStates[8])) {
            // Adding count - 1 moves up with wraparound: with 5 rows at index 0, up gives (0 + 4)
            // % 5 = 4.
            final int step = MainCanvas.keyStates[2] ? count - 1 : 1;
            if (this.optionsOpen) {
                this.option = (this.option + step) % count;
            }
            else {
                this.selectedIndex = (this.selectedIndex + step) % count;
            }
            MainCanvas.clearKeys();
        }
        else if (this.tabItems != null && !this.optionsOpen && (MainCanvas.keyStates[4] || MainCanvas.keyStates[6])) {
            // Left adds 6, one step back modulo 7: from tab 0 it goes to tab 6.
            this.tab = (this.tab + (MainCanvas.keyStates[4] ? 6 : 1)) % 7;
            // The new tab may have fewer rows, so the selection restarts at the top.
            this.selectedIndex = 0;
            MainCanvas.clearKeys();
        }
        else if (MainCanvas.keyStates[5] && this.optionsOpen && count > 0) {
            // Keys are cleared before the option runs, so fire is not seen again by whatever the
            // action opens.
            MainCanvas.clearKeys();
            this.options.elementAt(this.option).action.run();
        }
        super.processInput();
    }

    public void paint(final Graphics graphics) {
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        // The item panel's title shows the tab number, for example tab 2 as "Vật phẩm 3/7".
        ChatBox.drawBubble(graphics, this.tabItems != null ? this.title + " " + (this.tab + 1) + "/7" : this.title, 5, 5, MainCanvas.width - 10, MainCanvas.height - MainCanvas.barHeight - 10, 16504729);
        for (int row = 0; row < this.rows(); ++row) {
            final int y = 50 + row * (GameScreen.lineHeight + 4);
            if (row == this.selectedIndex && !this.optionsOpen) {
                ChatBox.drawFilledBox(graphics, 18, y - 1, MainCanvas.width - 36, GameScreen.lineHeight + 4, 0, 16240268, 14522675);
            }
            this.paintRow(graphics, row, 20, y);
        }
        if (this.optionsOpen) {
            // The options box sits just above the bar: with 3 options its first label is 80 px
            // above height minus barHeight.
            final int y = MainCanvas.height - MainCanvas.barHeight - 20 - this.options.size() * 20;
            ChatBox.drawFilledBox(graphics, MainCanvas.centerX - 50, y - 5, 100, this.options.size() * 20 + 10, 0, 16504729, 14522675);
            for (int i = 0; i < this.options.size(); ++i) {
                TextDrawer.drawString(graphics, this.options.elementAt(i).label, MainCanvas.centerX, y + i * 20, i == this.option ? 16711680 : 10241037, 1);
            }
        }
        // GameScreen's painting comes last, so it is drawn over the panel.
        super.paint(graphics);
    }
}
