package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A row per seat: in openMode 0 the seats of the card table, in openMode 1 the friends to gift
 * giftItem to. up/down choose the seat; the large icon button enters an amount for it, and the
 * menu lists the icon buttons, with the image button to close.
 */
public final class TableScreen extends RoomPanel
{
    private static TableScreen instance;
    public static int openMode;
    public Seat[] seats = new Seat[0];
    public Seat seat;
    public Item giftItem;

    public static TableScreen getInstance() {
        if (instance == null) {
            instance = new TableScreen();
        }
        return instance;
    }

    private TableScreen() {
        this.menuCommand = new MenuItem("Menu", new MenuAction(this));
    }

    public final void show() {
        if (openMode == 1) {
            this.seats = new Seat[AppData.getInstance().friends.size()];
            AppData.getInstance().friends.copyInto(this.seats);
            this.id = this.giftItem.id;
            this.title = "Tặng " + this.giftItem.name;
        }
        else {
            this.id = Session.tableId;
            this.title = "Bàn " + Session.tableId;
        }
        this.actionCommand = new LargeIconButton(this, openMode == 1 ? "Tặng" : "Cược", new AmountInputAction(this));
        this.selectedIndex = 0;
        this.seat = this.seats.length > 0 ? this.seats[0] : null;
        this.onEnter();
    }

    /** Sends value for the seat of the row, which becomes the chosen seat. */
    public final void choose(final int value, final int row) {
        this.seat = this.seats[row];
        NetworkClient.getInstance().sendSeat(this.seat, value);
    }

    protected final void showOptionsMenu() {
        final Vector<MenuItem> vector = new Vector<>();
        vector.addElement(this.actionCommand);
        if (openMode == 0) {
            vector.addElement(new SmallIconButton(this, "Rời ghế", new CancelAction2(this)));
        }
        vector.addElement(new ImageButton("Đóng", this));
        MainCanvas.menu.showMenu(vector, 0);
    }

    protected final int rows() {
        return this.seats.length;
    }

    protected final void paintRow(final Graphics graphics, final int row, final int x, final int y) {
        final Seat seat = this.seats[row];
        TextDrawer.drawString(graphics, seat.player.length() > 0 ? seat.player : "(trống)", x, y + 2, 10241037, 20);
        if (openMode == 0) {
            TextDrawer.drawString(graphics, seat.amount + " gold" + (seat.card >= 0 ? ", rút " + Slot.name(seat.card) : ""), MainCanvas.width - 25, y + 2, 10241037, 24);
        }
    }

    public final void processInput() {
        super.processInput();
        if (this.selectedIndex < this.seats.length) {
            this.seat = this.seats[this.selectedIndex];
        }
    }
}
