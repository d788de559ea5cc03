package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * The requests to the game server and the handler of its replies. Each message is a command byte,
 * then its fields as DataOutputStream writes them (int, UTF, byte, boolean).
 *
 * <pre>
 * cmd  client to server                              server to client
 *  1   login: UTF account, UTF password, UTF version  boolean ok; ok: int id, UTF name; else UTF reason
 *  2   register: UTF account, UTF password            boolean ok, UTF text
 *  3   forgot password: UTF account                   a message: UTF text
 *  4   data: int userId                               items: int n, n x (int id, UTF name, int value, byte type, byte tab)
 *  5   friends                                        friends: int n, n x (int id, UTF name)
 *  6   sell: byte category, int itemId                (a message)
 *  7   amount: byte openMode, int panelId, UTF player, int seatId, int amount    (a message, or a table)
 *  8   message: int fromId, int toId, UTF title, UTF text       chat to the receiver: UTF from, UTF text
 *  9                                                  quest done: int quest, int gold, int dina, int exp, items as in 4
 * 10   join room: int roomId                          table: int roomId, int tableId, byte n, n x (UTF player,
 * 11   join game: int roomId, int tableId                    int amount, byte card), byte m, m x byte card to choose
 * 12   leave                                          (a message)
 * 13   seat: int seatId, int value (1 sit, -1 leave)  (a table, or a board when the game starts)
 * 14   choice: int seatId, byte card                  (a table)
 * 15   play: int roomId, int tableId, byte n, n x byte    board: int turn (the id of the player to play),
 *                                                     byte n, n x byte last play, byte m, m x byte hand,
 *                                                     boolean forcedLead, byte leadRank, UTF note, boolean ended
 * </pre>
 */
public final class NetworkClient
{
    private static NetworkClient instance;
    private String serverAddress;

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public final void setServerAddress(final String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /** Writes the command and its fields; nothing is sent without a connection. */
    private void send(final int command, final Object[] fields) {
        final DataOutputStream out = ServerConnection.getInstance().out;
        if (out == null) {
            return;
        }
        try {
            synchronized (out) {
                out.writeByte(command);
                for (int i = 0; i < fields.length; ++i) {
                    if (fields[i] instanceof String) {
                        out.writeUTF((String)fields[i]);
                    }
                    else if (fields[i] instanceof Byte) {
                        out.writeByte(((Byte)fields[i]).byteValue());
                    }
                    else if (fields[i] instanceof byte[]) {
                        out.writeByte(((byte[])fields[i]).length);
                        out.write((byte[])fields[i]);
                    }
                    else {
                        out.writeInt(((Integer)fields[i]).intValue());
                    }
                }
                out.flush();
            }
        }
        catch (final IOException ex) {
            MainCanvas.showMessage("Mất kết nối");
        }
    }

    public final void login(final String account, final String password, final String version) {
        this.send(1, new Object[] {account, password, version});
    }

    public final void register(final String account, final String password) {
        this.send(2, new Object[] {account, password});
    }

    /** The forgot-password request for the account in the login screen. */
    public final void requestPassword() {
        this.send(3, new Object[] {MainCanvas.loginScreen.accountField.getText()});
    }

    public final void requestData(final int userId) {
        this.send(4, new Object[] {new Integer(userId)});
    }

    public final void requestFriends() {
        this.send(5, new Object[0]);
    }

    public final void sellItem(final int category, final int itemId) {
        this.send(6, new Object[] {new Byte((byte)category), new Integer(itemId)});
    }

    public final void sendAmount(final int panelId, final String player, final int seatId, final int amount) {
        this.send(7, new Object[] {new Byte((byte)TableScreen.openMode), new Integer(panelId), player, new Integer(seatId), new Integer(amount)});
    }

    public final void sendMessage(final int fromId, final int toId, final String title, final String text) {
        this.send(8, new Object[] {new Integer(fromId), new Integer(toId), title, text});
    }

    public final void joinRoom(final int roomId) {
        this.send(10, new Object[] {new Integer(roomId)});
    }

    public final void joinGame(final int roomId, final int tableId) {
        this.send(11, new Object[] {new Integer(roomId), new Integer(tableId)});
    }

    public final void leave() {
        this.send(12, new Object[0]);
    }

    public final void sendSeat(final Seat seat, final int value) {
        this.send(13, new Object[] {new Integer(seat.id), new Integer(value)});
    }

    public final void sendChoice(final Seat seat, final byte card) {
        this.send(14, new Object[] {new Integer(seat.id), new Byte(card)});
    }

    public final void playCards(final int roomId, final int tableId, final byte[] cards) {
        this.send(15, new Object[] {new Integer(roomId), new Integer(tableId), cards});
    }

    private static byte[] readCards(final DataInputStream in) throws IOException {
        final byte[] cards = new byte[in.readByte()];
        in.readFully(cards);
        return cards;
    }

    private static Vector<Item> readItems(final DataInputStream in) throws IOException {
        final Vector<Item> items = new Vector<>();
        for (int n = in.readInt(); n > 0; --n) {
            items.addElement(new Item(in.readInt(), in.readUTF(), in.readInt(), in.readByte(), in.readByte()));
        }
        return items;
    }

    final void handle(final byte command, final DataInputStream in) throws IOException {
        switch (command) {
            case 1:
                if (in.readBoolean()) {
                    SkyGardenMidlet.player = new Seat(in.readInt(), in.readUTF());
                    Session.userId = SkyGardenMidlet.player.id;
                    MainCanvas.restoreScreen();
                    Screen.getInstance().onEnter();
                }
                else {
                    MainCanvas.showMessage(in.readUTF());
                }
                break;
            case 2:
                if (in.readBoolean()) {
                    MainCanvas.loginScreen.confirmAccount(in.readUTF(), "Đăng ký");
                }
                else {
                    MainCanvas.showMessage(in.readUTF());
                }
                break;
            case 3:
                MainCanvas.showMessage(in.readUTF());
                break;
            case 4:
                MainCanvas.restoreScreen();
                new Panel(readItems(in)).onEnter();
                break;
            case 5: {
                final Vector<Seat> friends = new Vector<>();
                for (int n = in.readInt(); n > 0; --n) {
                    friends.addElement(new Seat(in.readInt(), in.readUTF()));
                }
                AppData.getInstance().friends = friends;
                if (TableScreen.openMode == 1 && TableScreen.getInstance().giftItem != null) {
                    TableScreen.getInstance().show();
                }
                break;
            }
            case 8:
                ChatLog.getInstance().add(in.readUTF(), in.readUTF());
                break;
            case 9: {
                final RewardDialog dialog = new RewardDialog();
                dialog.setReward(in.readInt(), in.readInt(), in.readInt(), in.readInt(), readItems(in));
                dialog.setButton(new MenuItem("Đóng", dialog));
                MainCanvas.popup = dialog;
                break;
            }
            case 10: {
                Session.roomId = in.readInt();
                Session.tableId = in.readInt();
                final Seat[] seats = new Seat[in.readByte()];
                for (int i = 0; i < seats.length; ++i) {
                    (seats[i] = new Seat(i, in.readUTF())).amount = in.readInt();
                    seats[i].card = in.readByte();
                }
                final byte[] choices = readCards(in);
                MainCanvas.restoreScreen();
                TableScreen.openMode = 0;
                TableScreen.getInstance().seats = seats;
                TableScreen.getInstance().show();
                if (choices.length > 0) {
                    new SeatScreen(TableScreen.getInstance(), choices).show();
                }
                break;
            }
            case 15: {
                final BoardScreen board = BoardScreen.getInstance();
                board.mySeat = in.readInt();
                board.lastPlayed = readCards(in);
                board.hand = readCards(in);
                board.forcedLead = in.readBoolean();
                board.leadRank = in.readByte();
                board.note = in.readUTF();
                board.refresh();
                if (in.readBoolean()) {
                    board.actionCommand = new MenuItem("Tiếp", new ClearAction(board));
                }
                if (ScreenManager.getInstance().current() != board) {
                    MainCanvas.restoreScreen();
                    board.onEnter();
                }
                break;
            }
        }
    }
}
