/*
 * Draws the home screen with the player's name in the top bar and one ChatLog conversation in the
 * chat box, chosen by tab. Left and right cycle tab through the log's entries. The menu command
 * opens a list of items, messages, card table, settings and exit, built fresh each time.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * The home screen after login: the chat box over ChatLog, left/right pick the conversation, and
 * the menu opens the player's items, messages, the card table and the settings.
 */
public final class Screen extends GameScreen
{
    private static Screen instance;
    private int tab;

    /**
     * Creates the single home screen on first use; the private constructor stops other code from
     * making more.
     */
    public static Screen getInstance() {
        if (instance == null) {
            instance = new Screen();
        }
        return instance;
    }

    private Screen() {
        this.menuCommand = new MenuItem("Menu", new MenuAction(this));
    }

    protected final void showOptionsMenu() {
        // Rebuilt on every open, so the messages and card table panels are new instances each
        // time, while Settings is reused.
        final Vector<MenuItem> vector = new Vector<>();
        vector.addElement(new MenuItem("Vật phẩm", new OpenScreenAction(this)));
        vector.addElement(new MenuItem("Tin nhắn", new OpenPanelAction(new ContactPanel())));
        vector.addElement(new MenuItem("Bàn chơi", new OpenPanelAction(new CardTable())));
        vector.addElement(new MenuItem("Cài đặt", new OpenPanelAction(Settings.getInstance())));
        vector.addElement(new MenuItem("Thoát", new ExitMenuAction(MainCanvas.loginScreen)));
        MainCanvas.menu.showMenu(vector, 0);
    }

    public final void processInput() {
        final int count = ChatLog.getInstance().size();
        if (count > 0 && (MainCanvas.keyStates[4] || MainCanvas.keyStates[6])) {
            // Left adds count - 1, which wraps backwards: with 3 chats at tab 0, left gives (0 +
            // 2) % 3 = 2.
            this.tab = (this.tab + (MainCanvas.keyStates[4] ? count - 1 : 1)) % count;
            MainCanvas.clearKeys();
        }
        super.processInput();
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        ChatBox.drawTopBar(graphics);
        TextDrawer.drawText(graphics, SkyGardenMidlet.player.player, 5, 3, 16776960, 0, 20);
        final ChatEntry chat = ChatLog.getInstance().getChat(this.tab);
        final ChatBox box = ChatBox.getInstance();
        box.setup("Chat", MainCanvas.width - 10, MainCanvas.height - 40, ChatLog.getInstance().size());
        // When there is no chat, the box title falls back to Chat.
        box.setText(chat != null ? chat.name : "Chat", this.tab);
        box.drawChat(graphics);
        super.paint(graphics);
    }
}
