/*
 * Stand-in for the two servers the game talks to, which cannot be had here: the list server and a
 * plain game server, both on loopback. Not the real servers: accounts, items, friends, messages
 * and card tables live in memory and are gone when it stops.
 *
 * Run: java stubs/StandIn.java LIST_PORT GAME_PORT [NAME=HOST:PORT ...]
 * A port of 0 takes a free one; the first line printed is "list <port> game <port>". The list
 * server answers the int 1 request with the servers given, or two zones on this game server.
 * The game server follows the protocol table at the top of unnamed/NetworkClient.java. At the card
 * table the player sits at seat 0 and three plain opponents at 1..3: each leads its lowest single,
 * answers a single with the lowest single that beats it, and passes otherwise. A player who lets
 * 15 seconds go by with a play to beat passes.
 */
import java.io.*;
import java.net.*;
import java.util.*;

public class StandIn {
    static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    static final String[] SUITS = {"\u2660", "\u2663", "\u2666", "\u2665"};
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Random random = new Random();
    static int nextId = 1;
    static int nextTable = 1;

    static class Item {
        int id, value, type, tab, count;
        String name;
        Item(String name, int value, int type, int tab, int count) {
            this.id = nextId++; this.name = name; this.value = value; this.type = type; this.tab = tab; this.count = count;
        }
    }

    static class Account {
        int id;
        String name, password;
        int gold, dina, exp;
        boolean questDone;
        List<Item> items = new ArrayList<>();
        List<String[]> pending = new ArrayList<>();
        DataOutputStream out;
    }

    public static void main(String[] args) throws Exception {
        ServerSocket list = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        ServerSocket game = new ServerSocket(Integer.parseInt(args[1]), 50, InetAddress.getLoopbackAddress());
        List<String> servers = new ArrayList<>(Arrays.asList(args).subList(2, args.length));
        if (servers.isEmpty()) {
            servers.add("Khu 1=127.0.0.1:" + game.getLocalPort());
            servers.add("Khu 2=127.0.0.1:" + game.getLocalPort());
        }
        System.out.println("list " + list.getLocalPort() + " game " + game.getLocalPort());
        System.out.flush();
        new Thread(() -> {
            while (true) {
                try (Socket s = list.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    if (in.readInt() == 1) {
                        out.writeInt(servers.size());
                        for (String server : servers) {
                            String[] nameAddress = server.split("=");
                            String[] hostPort = nameAddress[1].split(":");
                            out.writeUTF(nameAddress[0]);
                            out.writeUTF(hostPort[0]);
                            out.writeInt(Integer.parseInt(hostPort[1]));
                        }
                        out.flush();
                    }
                } catch (IOException e) {
                    System.out.println("list: " + e);
                }
            }
        }).start();
        while (true) {
            Socket s = game.accept();
            new Thread(() -> new Connection(s).serve()).start();
        }
    }

    static void send(DataOutputStream out, Object... fields) {
        if (out == null) return;
        try {
            synchronized (out) {
                for (Object f : fields) {
                    if (f instanceof String) out.writeUTF((String) f);
                    else if (f instanceof Byte) out.writeByte((Byte) f);
                    else if (f instanceof Boolean) out.writeBoolean((Boolean) f);
                    else if (f instanceof byte[]) { out.writeByte(((byte[]) f).length); out.write((byte[]) f); }
                    else out.writeInt((Integer) f);
                }
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("send: " + e);
        }
    }

    static String name(byte card) {
        return RANKS[card / 4] + SUITS[card % 4];
    }

    static class Connection {
        final Socket socket;
        DataOutputStream out;
        Account me;
        Table table;

        Connection(Socket socket) { this.socket = socket; }

        void serve() {
            try {
                socket.setSoTimeout(15000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                while (true) {
                    int command;
                    try {
                        command = in.readByte();
                    } catch (SocketTimeoutException e) {
                        synchronized (StandIn.class) {
                            if (table != null && table.playing && table.turn == 0 && table.last.length > 0) {
                                table.pass(0);
                                sendBoard();
                            }
                        }
                        continue;
                    }
                    synchronized (StandIn.class) {
                        handle(command, in);
                    }
                }
            } catch (IOException e) {
                synchronized (StandIn.class) {
                    if (me != null && me.out == out) me.out = null;
                }
            }
        }

        void message(String text) {
            send(out, (byte) 3, text);
        }

        void sendItems(byte command, List<Item> items, Object... before) {
            List<Object> fields = new ArrayList<>(Arrays.asList(before));
            fields.add(0, command);
            fields.add(items.size());
            for (Item item : items) {
                fields.addAll(Arrays.asList(item.id, item.name + " x" + item.count, item.value * item.count, (byte) item.type, (byte) item.tab));
            }
            send(out, fields.toArray());
        }

        Item find(Account account, int id) {
            for (Item item : account.items) if (item.id == id) return item;
            return null;
        }

        void handle(int command, DataInputStream in) throws IOException {
            switch (command) {
                case 1: {
                    String name = in.readUTF(), password = in.readUTF();
                    in.readUTF();
                    Account account = accounts.get(name);
                    if (account == null) {
                        send(out, (byte) 1, false, "Tài khoản không tồn tại");
                    } else if (!account.password.equals(password)) {
                        send(out, (byte) 1, false, "Sai mật khẩu");
                    } else {
                        me = account;
                        me.out = out;
                        send(out, (byte) 1, true, me.id, me.name);
                        for (String[] chat : me.pending) send(out, (byte) 8, chat[0], chat[1]);
                        me.pending.clear();
                    }
                    break;
                }
                case 2: {
                    String name = in.readUTF(), password = in.readUTF();
                    if (accounts.containsKey(name)) {
                        send(out, (byte) 2, false, "Tài khoản đã tồn tại");
                        break;
                    }
                    Account account = new Account();
                    account.id = nextId++;
                    account.name = name;
                    account.password = password;
                    account.items.add(new Item("Hạt cà rốt", 10, 1, 0, 5));
                    account.items.add(new Item("Cây táo", 50, 0, 1, 1));
                    account.items.add(new Item("Phân bón", 20, 2, 2, 3));
                    account.items.add(new Item("Gà", 30, 3, 3, 1));
                    account.items.add(new Item("Hàng rào", 15, 4, 4, 2));
                    account.items.add(new Item("Thẻ quà", 5, 6, 6, 1));
                    accounts.put(name, account);
                    send(out, (byte) 2, true, "Đăng ký thành công");
                    break;
                }
                case 3: {
                    String name = in.readUTF();
                    message(accounts.containsKey(name) ? "Mật khẩu của " + name + " đã được gửi về điện thoại đăng ký" : "Tài khoản không tồn tại");
                    break;
                }
                case 4: {
                    int id = in.readInt();
                    for (Account account : accounts.values()) if (account.id == id) sendItems((byte) 4, account.items);
                    break;
                }
                case 5: {
                    List<Object> fields = new ArrayList<>(Arrays.asList((byte) 5, accounts.size()));
                    for (Account account : accounts.values()) fields.addAll(Arrays.asList(account.id, account.name));
                    send(out, fields.toArray());
                    break;
                }
                case 6: {
                    in.readByte();
                    Item item = find(me, in.readInt());
                    if (item == null) {
                        message("Không tìm thấy vật phẩm");
                        break;
                    }
                    me.items.remove(item);
                    me.gold += item.value * item.count;
                    message("Đã bán " + item.name + ", nhận " + item.value * item.count + " gold");
                    if (!me.questDone) {
                        me.questDone = true;
                        me.gold += 100;
                        me.dina += 5;
                        me.exp += 50;
                        Item gift = new Item("Hộp quà", 40, 5, 5, 1);
                        me.items.add(gift);
                        sendItems((byte) 9, Collections.singletonList(gift), 1, 100, 5, 50);
                    }
                    break;
                }
                case 7: {
                    int mode = in.readByte(), panelId = in.readInt();
                    in.readUTF();
                    int seatId = in.readInt(), amount = in.readInt();
                    if (mode == 0) {
                        if (table != null) table.stakes[seatId] = amount;
                        sendTable();
                        break;
                    }
                    Item item = find(me, panelId);
                    Account friend = null;
                    for (Account account : accounts.values()) if (account.id == seatId) friend = account;
                    if (item == null || friend == null || amount <= 0 || amount > item.count) {
                        message("Số lượng không hợp lệ");
                        break;
                    }
                    item.count -= amount;
                    if (item.count == 0) me.items.remove(item);
                    friend.items.add(new Item(item.name, item.value, item.type, item.tab, amount));
                    message("Đã tặng " + amount + " " + item.name + " cho " + friend.name);
                    break;
                }
                case 8: {
                    in.readInt();
                    int to = in.readInt();
                    String title = in.readUTF(), text = in.readUTF();
                    for (Account account : accounts.values()) {
                        if (account.id != to) continue;
                        if (account.out != null) send(account.out, (byte) 8, title, text);
                        else account.pending.add(new String[] {title, text});
                    }
                    message("Đã gửi tin nhắn");
                    break;
                }
                case 10:
                    in.readInt();
                    table = new Table(me.name);
                    sendTable();
                    break;
                case 11:
                    in.readInt();
                    in.readInt();
                    if (table == null) table = new Table(me.name);
                    table.playing = false;
                    sendTable();
                    break;
                case 12:
                    table = null;
                    message("Đã rời bàn");
                    break;
                case 13: {
                    in.readInt();
                    int value = in.readInt();
                    if (table == null) break;
                    table.names[0] = value == -1 ? "" : me.name;
                    if (value == -1) {
                        sendTable();
                    } else {
                        table.deal();
                        sendBoard();
                    }
                    break;
                }
                case 14:
                    in.readInt();
                    byte card = in.readByte();
                    if (table != null) table.drawn[0] = card;
                    break;
                case 15: {
                    in.readInt();
                    in.readInt();
                    byte[] cards = new byte[in.readByte()];
                    in.readFully(cards);
                    if (table == null || !table.playing || table.turn != 0) {
                        message("Chưa đến lượt bạn");
                    } else if (!table.hands.get(0).containsAll(toList(cards))) {
                        message("Không có những lá bài này");
                    } else {
                        table.play(0, cards);
                        sendBoard();
                    }
                    break;
                }
            }
        }

        void sendTable() {
            List<Object> fields = new ArrayList<>(Arrays.asList((byte) 10, 0, table.id, (byte) 4));
            for (int i = 0; i < 4; ++i) fields.addAll(Arrays.asList(table.names[i], table.stakes[i], table.drawn[i]));
            byte[] choices = new byte[4];
            List<Byte> deck = table.deck();
            for (int i = 0; i < 4; ++i) choices[i] = deck.get(i);
            fields.add(choices);
            send(out, fields.toArray());
        }

        void sendBoard() {
            table.runOpponents();
            byte[] hand = new byte[table.hands.get(0).size()];
            for (int i = 0; i < hand.length; ++i) hand[i] = table.hands.get(0).get(i);
            boolean forced = table.forced && table.turn == 0;
            send(out, (byte) 15, table.turn == 0 ? me.id : -table.turn, table.last, hand, forced,
                    (byte) (forced ? (table.first ? 0 : hand[0]) : 0), table.note, table.winner >= 0);
        }
    }

    static List<Byte> toList(byte[] cards) {
        List<Byte> list = new ArrayList<>();
        for (byte card : cards) list.add(card);
        return list;
    }

    static class Table {
        final int id = nextTable++;
        final String[] names = {"", "Máy 1", "Máy 2", "Máy 3"};
        final int[] stakes = new int[4];
        final byte[] drawn = {-1, -1, -1, -1};
        final List<List<Byte>> hands = new ArrayList<>();
        byte[] last = new byte[0];
        int lastSeat, turn, winner = -1;
        boolean playing, forced, first = true;
        String note = "";

        Table(String player) {
            names[0] = player;
        }

        List<Byte> deck() {
            List<Byte> deck = new ArrayList<>();
            for (byte card = 0; card < 52; ++card) deck.add(card);
            Collections.shuffle(deck, random);
            return deck;
        }

        /** The first game opens with the holder of the 3 of spades, later ones with the last winner. */
        void deal() {
            if (playing) return;
            List<Byte> deck = deck();
            hands.clear();
            for (int seat = 0; seat < 4; ++seat) {
                List<Byte> hand = new ArrayList<>(deck.subList(seat * 13, seat * 13 + 13));
                Collections.sort(hand);
                hands.add(hand);
                if (first && hand.get(0) == 0) turn = seat;
            }
            if (winner >= 0) turn = winner;
            lastSeat = turn;
            last = new byte[0];
            winner = -1;
            forced = true;
            playing = true;
            note = names[turn] + " đi trước";
        }

        void play(int seat, byte[] cards) {
            hands.get(seat).removeAll(toList(cards));
            last = cards.clone();
            Arrays.sort(last);
            lastSeat = seat;
            forced = false;
            StringBuilder text = new StringBuilder(names[seat]).append(" đánh");
            for (byte card : last) text.append(' ').append(name(card));
            note = text.toString();
            if (hands.get(seat).isEmpty()) {
                winner = seat;
                playing = false;
                first = false;
                note = names[seat] + " thắng!";
                return;
            }
            next();
        }

        void pass(int seat) {
            note = names[seat] + " bỏ lượt";
            next();
        }

        /** The turn moves on; back at the seat of the last play, that seat leads anew. */
        void next() {
            turn = (turn + 1) % 4;
            if (turn == lastSeat) last = new byte[0];
        }

        void runOpponents() {
            while (playing && turn != 0) {
                List<Byte> hand = hands.get(turn);
                Byte pick = null;
                if (last.length == 0) {
                    pick = hand.get(0);
                } else if (last.length == 1) {
                    for (Byte card : hand) if (card > last[0] && pick == null) pick = card;
                }
                if (pick == null) pass(turn);
                else play(turn, new byte[] {pick});
            }
        }
    }
}
