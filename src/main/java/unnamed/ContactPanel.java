/*
 * Message screen built on Panel. Its rows come from the AppData friends list, and the chosen row
 * is copied into ContactList each frame. The single text field, shared through ContactList,
 * receives typed keys, updates and drawing. onEnter asks for friends when the list is still null,
 * lays the field out above the bottom bar and sets the send command.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * Writes a message: up/down pick the receiver among the friends (asked for on entry when there are
 * none yet), keys type the text, and the action command sends it.
 */
final class ContactPanel extends Panel
{
    final ContactList list = new ContactList(this);

    ContactPanel() {
        this.title = "Tin nhắn";
        this.menuCommand = new MenuItem("Đóng", this);
    }

    public final void onEnter() {
        if (AppData.getInstance().friends == null) {
            NetworkClient.getInstance().requestFriends();
        }
        // Rebuilt on each entry, so the send action captures the current player.player value.
        this.actionCommand = new MenuItem("Gửi", new SendMessageAction(this, SkyGardenMidlet.player.player));
        final InputField field = ContactList.getFields(this.list)[0];
        field.focused = true;
        field.x = 20;
        field.width = MainCanvas.width - 40;
        field.height = GameScreen.lineHeight + 2;
        // The field sits 40 pixels above the bar; with height 320 and a bar of 20 its top is at
        // 260.
        field.y = MainCanvas.height - MainCanvas.barHeight - 40;
        super.onEnter();
    }

    protected final int rows() {
        // Zero rows until friends arrive, so paintRow never reads a null list.
        return AppData.getInstance().friends != null ? AppData.getInstance().friends.size() : 0;
    }

    protected final void paintRow(final Graphics graphics, final int row, final int x, final int y) {
        TextDrawer.drawString(graphics, AppData.getInstance().friends.elementAt(row).player, x, y + 2, 10241037, 20);
    }

    public final void processInput() {
        super.processInput();
        // Copied after super.processInput, so the receiver follows the row moved to this frame.
        this.list.selected = this.selectedIndex;
    }

    public final void handleKey(final int key) {
        ContactList.getFields(this.list)[0].handleKey(key);
    }

    public final void update() {
        ContactList.getFields(this.list)[0].update();
        super.update();
    }

    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        ContactList.getFields(this.list)[0].draw(graphics);
    }
}
