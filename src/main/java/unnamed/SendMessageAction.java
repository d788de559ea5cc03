/*
 * Sends this action's text and the first field of the panel's contact list from the player to
 * ContactList's receiver, then closes the list and shows a waiting message.
 */
package unnamed;

import main.MainCanvas;
import main.SkyGardenMidlet;

final class SendMessageAction implements Action {
    private ContactPanel panel;
    private final String text;

    SendMessageAction(ContactPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public final void run() {
        NetworkClient.getInstance().sendMessage(SkyGardenMidlet.player.id, ContactList.getReceiver(this.panel.list), this.text, ContactList.getFields(this.panel.list)[0].getText());
        this.panel.list.close();
        MainCanvas.showWaiting("Xin chờ");
    }
}
