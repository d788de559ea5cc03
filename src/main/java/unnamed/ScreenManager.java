package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * Holds the shown screen and the list overlay drawn with ChatBox.drawMenu. In the list, up/down
 * move, the left soft key runs the left command and fire (or a tap on a row) the center one; where
 * that command is missing the selected row runs its own action, closing a list without a left
 * command. The right soft key closes the list and runs the right command.
 */
public final class ScreenManager
{
    private static ScreenManager instance;
    GameScreen screen;
    public boolean visible;
    private Vector items = new Vector();
    private String title;
    private MenuItem left;
    private MenuItem center;
    private MenuItem right;
    private int selected;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public final GameScreen current() {
        return this.screen;
    }

    public final void setItems(final Vector items) {
        this.items = items;
    }

    public final void pushMenu(final String title, final MenuItem left, final MenuItem center, final MenuItem right) {
        this.title = title;
        this.left = left;
        this.center = center;
        this.right = right;
        this.selected = 0;
        this.visible = true;
        MainCanvas.clearKeys();
    }

    /** The options list: rows of MenuItems, each running its own action. */
    public final void showMenu(final Vector<MenuItem> items, final int selected) {
        this.setItems(items);
        this.pushMenu("Menu", null, null, null);
        this.selected = selected;
    }

    public final Object getSelected() {
        return this.selected < this.items.size() ? this.items.elementAt(this.selected) : null;
    }

    public final void hide() {
        this.visible = false;
    }

    public final void update() {
        if (MainCanvas.keyStates[2] || MainCanvas.keyStates[8]) {
            this.selected = (this.selected + (MainCanvas.keyStates[2] ? this.items.size() - 1 : 1)) % Math.max(1, this.items.size());
        }
        else if (MainCanvas.pointerPressed && MainCanvas.pointerY < MainCanvas.screenHeight - MainCanvas.barHeight) {
            final int row = (MainCanvas.pointerY - this.top()) / 21;
            if (row >= 0 && row < this.items.size()) {
                this.selected = row;
                this.run(this.center);
            }
        }
        else if (MainCanvas.keyStates[5]) {
            this.run(this.center);
        }
        else if (MainCanvas.keyStates[10] || MainCanvas.pointerPressed && MainCanvas.pointerX < MainCanvas.centerX) {
            this.run(this.left);
        }
        else if (MainCanvas.keyStates[11] || MainCanvas.pointerPressed) {
            this.hide();
            if (this.right != null && this.right.action != null) {
                this.right.action.run();
            }
        }
        MainCanvas.clearKeys();
    }

    /** Runs the command, or without one the selected row's action, first closing a list with no left command. */
    private void run(final MenuItem command) {
        if (command != null) {
            command.action.run();
        }
        else if (this.getSelected() instanceof MenuItem) {
            if (this.left == null) {
                this.hide();
            }
            ((MenuItem)this.getSelected()).action.run();
        }
    }

    private int top() {
        return MainCanvas.centerY - 10 * this.items.size() + 1;
    }

    public final void paint(final Graphics graphics) {
        final int height = Math.max(2, this.items.size()) * 21 + 40;
        final ChatBox box = ChatBox.getInstance();
        box.setup(this.title, MainCanvas.width - 70, height, this.items.size());
        box.setText(this.title, this.selected);
        graphics.setColor(16504729);
        graphics.fillRect(35, MainCanvas.centerY - height / 2 + 15, MainCanvas.width - 70, height - 12);
        box.drawMenu(graphics);
        for (int i = 0; i < this.items.size(); ++i) {
            final Object item = this.items.elementAt(i);
            final int y = this.top() + i * 21;
            if (item instanceof MenuItem) {
                ((MenuItem)item).paint(graphics, MainCanvas.centerX - (MainCanvas.width - 70) / 2 + 8, y);
            }
            else {
                TextDrawer.drawString(graphics, ((ServerInfo)item).name, MainCanvas.centerX, y + 4, i == this.selected ? 16711680 : 10241037, 1);
            }
        }
        GameScreen.drawBar(graphics, this.left != null ? this.left : new MenuItem("Chọn", null), this.center, this.right != null ? this.right : new MenuItem("Đóng", null));
    }
}
