/*
 * Single shared list of conversations keyed by sender name. add updates the last message of an
 * existing entry or appends a new one, so each name appears once, in order of first contact.
 */
package unnamed;

import java.util.Vector;

/**
 * The conversations, one per sender, in order of their first message.
 */
public final class ChatLog
{
    private static ChatLog instance;
    private final Vector<ChatEntry> chats = new Vector<>();

    public static ChatLog getInstance() {
        if (instance == null) {
            instance = new ChatLog();
        }
        return instance;
    }

    public final ChatEntry getChat(final int i) {
        // An index out of range gives null instead of throwing.
        return i >= 0 && i < this.chats.size() ? this.chats.elementAt(i) : null;
    }

    public final int size() {
        return this.chats.size();
    }

    public final void add(final String name, final String message) {
        ChatEntry chat = null;
        for (int i = 0; i < this.chats.size(); ++i) {
            if (this.chats.elementAt(i).name.equals(name)) {
                chat = this.chats.elementAt(i);
            }
        }
        if (chat == null) {
            (chat = new ChatEntry()).name = name;
            this.chats.addElement(chat);
        }
        chat.message = message;
    }
}
