package unnamed;

/**
 * The entry to the card game: join the room, leave it, or close.
 */
final class CardTable extends RoomPanel
{
    CardTable() {
        this.title = "Bàn chơi";
        this.options.addElement(new MenuItem("Vào bàn", new ConnectAction(this)));
        this.options.addElement(new MenuItem("Rời bàn", new DisconnectAction(this)));
        this.options.addElement(this.actionCommand = new MenuItem("Đóng", new CloseAction(this)));
        this.optionsOpen = true;
    }

    public final void close() {
        super.close();
        this.optionsOpen = true;
    }
}
