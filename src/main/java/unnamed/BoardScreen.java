/*
 * Single shared screen for the card game. refresh builds one Slot per card in hand; processInput
 * moves the cursor and toggles cards between raised and resting. update eases each slot toward its
 * target height, and paint draws the turn label, the note, the last play and the hand.
 * selectedCards runs parallel to hand, holding the card byte of a raised card and -1 otherwise, so
 * it has to be rebuilt whenever hand changes, which refresh does.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * The card game. The hand lies as slots on the rest line; left/right move selectedCard over them
 * and fire raises a card (selecting it) or lowers it. mySeat is the id of the player to play;
 * lastPlayed the play to beat, empty when the player to play leads.
 */
public final class BoardScreen extends GameScreen
{
    private static BoardScreen instance;
    public byte[] hand = new byte[0];
    public byte[] selectedCards = new byte[0];
    public byte[] lastPlayed;
    public boolean forcedLead;
    public byte leadRank;
    public int mySeat;
    /**
     * Bounds around the hand as x, y, width and height; refresh sets them.
     */
    public final int[] handFocus = new int[4];
    public int selectedCard = -1;
    String note = "";
    private final Vector<Slot> slots = new Vector<>();

    public static BoardScreen getInstance() {
        if (instance == null) {
            instance = new BoardScreen();
        }
        return instance;
    }

    private BoardScreen() {
        this.menuCommand = new MenuItem("Menu", new MenuAction(this));
    }

    static Vector slots(final BoardScreen board) {
        return board.slots;
    }

    static boolean requiresFollow(final BoardScreen board) {
        // True when lastPlayed holds cards. lastPlayed must not be null here.
        return board.lastPlayed.length > 0;
    }

    static int restLine() {
        // Resting top edge of the hand slots, with three quarters of a slot image above
        // bottomMargin. Height 320, margin 20 and a 40-high slot image give 270.
        return MainCanvas.height - MainCanvas.bottomMargin - GameAssets.instance.slotBackground.getHeight() * 3 / 4;
    }

    private int slotX(final int i) {
        // Spreads the hand over width - 38 pixels, never more than 28 apart. Width 240 with 13
        // cards gives min(28, 202 / 12 = 16) = 16, so card 12 starts at 197. Math.max keeps a
        // one-card hand from dividing by zero.
        return 5 + i * Math.min(28, (MainCanvas.width - 38) / Math.max(1, this.hand.length - 1));
    }

    final void clearSelection() {
        for (int i = 0; i < this.selectedCards.length; ++i) {
            this.selectedCards[i] = -1;
        }
    }

    /** Lays the hand out again on the rest line, nothing selected, with the play command. */
    final void refresh() {
        this.slots.removeAllElements();
        // A fresh array the length of hand keeps selectedCards parallel to it.
        this.selectedCards = new byte[this.hand.length];
        this.clearSelection();
        for (int i = 0; i < this.hand.length; ++i) {
            final Slot slot = new Slot(this.hand[i]);
            slot.y = slot.targetY = restLine();
            this.slots.addElement(slot);
        }
        this.handFocus[0] = 5;
        this.handFocus[1] = restLine() - 20;
        this.handFocus[2] = this.slotX(this.hand.length - 1) + 24;
        this.handFocus[3] = 10;
        this.actionCommand = new MenuItem("Đánh", new PlayCardsAction(this));
        new RefreshAction(this).run();
    }

    protected final void showOptionsMenu() {
        final Vector<MenuItem> vector = new Vector<>();
        vector.addElement(new MenuItem("Đánh", new PlayCardsAction(this)));
        vector.addElement(new MenuItem("Bỏ chọn", new ResetAction(this)));
        vector.addElement(new MenuItem("Hạ bài", new RefreshAction(this)));
        MainCanvas.menu.showMenu(vector, 0);
    }

    public final void processInput() {
        if (this.hand.length > 0 && (MainCanvas.keyStates[4] || MainCanvas.keyStates[6])) {
            // Left adds hand.length - 1, which is one step back modulo the size, so with 5 cards
            // it goes from card 0 to card 4. The first move from no cursor lands on card 0.
            this.selectedCard = this.selectedCard < 0 ? 0 : (this.selectedCard + (MainCanvas.keyStates[4] ? this.hand.length - 1 : 1)) % this.hand.length;
            MainCanvas.clearKeys();
        }
        int toggle = -1;
        if (MainCanvas.keyStates[5] && this.selectedCard >= 0) {
            toggle = this.selectedCard;
            MainCanvas.clearKeys();
        }
        // Scans from the last card down because later cards are drawn on top where they overlap,
        // so a tap hits the visible one. It only runs when fire has not already chosen a card.
        for (int i = this.hand.length - 1; i >= 0 && toggle < 0 && MainCanvas.pointerPressed; --i) {
            if (MainCanvas.pointerInside(this.slotX(i), this.slots.elementAt(i).y, 28, 38)) {
                toggle = this.selectedCard = i;
            }
        }
        if (toggle >= 0) {
            // Raising stores the card and lifts the slot 15 pixels. Lowering puts back -1 and the
            // rest line.
            final boolean raise = this.selectedCards[toggle] == -1;
            this.selectedCards[toggle] = raise ? this.hand[toggle] : -1;
            this.slots.elementAt(toggle).targetY = restLine() - (raise ? 15 : 0);
        }
        // Called last so the soft keys still run their commands.
        super.processInput();
    }

    public final void update() {
        for (int i = 0; i < this.slots.size(); ++i) {
            final Slot slot = this.slots.elementAt(i);
            final int gap = slot.targetY - slot.y;
            // Moves half the gap, rounded up. A gap of 15 closes in steps of 8, 4, 2 and 1. A
            // negative gap moves the same way downward, since % keeps the sign.
            slot.y += gap / 2 + gap % 2;
        }
        super.update();
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(30464);
        graphics.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        // Needs SkyGardenMidlet.player to be set before the first paint.
        TextDrawer.drawString(graphics, this.mySeat == SkyGardenMidlet.player.id ? "Lượt của bạn" : "Chờ lượt", MainCanvas.centerX, 5, 16776960, 1);
        TextDrawer.drawString(graphics, this.note, MainCanvas.centerX, 25, 16777215, 1);
        for (int i = 0; this.lastPlayed != null && i < this.lastPlayed.length; ++i) {
            // Centres the last play on centerX in 20-pixel steps. Three cards start at centerX -
            // 34.
            new Slot(this.lastPlayed[i]).draw(graphics, MainCanvas.centerX - this.lastPlayed.length * 10 + i * 20 - 4, MainCanvas.centerY - 30);
        }
        for (int i = 0; i < this.slots.size(); ++i) {
            this.slots.elementAt(i).draw(graphics, this.slotX(i), this.slots.elementAt(i).y);
            if (i == this.selectedCard) {
                graphics.setColor(16711680);
                graphics.drawRoundRect(this.slotX(i) + 1, this.slots.elementAt(i).y + 1, 26, 36, 5, 5);
            }
        }
        GameScreen.drawHud(graphics);
        super.paint(graphics);
    }
}
