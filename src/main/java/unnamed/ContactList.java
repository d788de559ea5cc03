package unnamed;

/**
 * The receivers of a message (the friends) with the chosen one, and the text field.
 */
final class ContactList
{
    private final ContactPanel panel;
    int selected;
    private final InputField[] fields = {new InputField()};

    ContactList(final ContactPanel panel) {
        this.panel = panel;
    }

    static int getReceiver(final ContactList list) {
        return AppData.getInstance().friends.elementAt(list.selected).id;
    }

    static InputField[] getFields(final ContactList list) {
        return list.fields;
    }

    final void close() {
        this.panel.close();
    }
}
