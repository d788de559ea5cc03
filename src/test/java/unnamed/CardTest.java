/*
 * Checks MathUtil's play rules using card bytes where card / 4 is the rank and card % 4 the suit,
 * as Slot draws them. It then drives a round at the table as gina: sitting, betting, drawing,
 * playing one card and leaving.
 */
package unnamed;

import static main.Phone.await;
import static main.Phone.press;
import static main.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import main.MainCanvas;
import main.Phone;
import main.SkyGardenMidlet;

/** The card rules, and the card table against the stand-in, as gina. */
public class CardTest
{
    @BeforeClass
    public static void start() throws Exception {
        ServerTest.signUp("gina");
    }

    /**
     * Returns the kind pickPlayable finds, or -1 when the cards form none. The int parameters let
     * tests write card values without casts.
     */
    private static byte kind(final int... cards) {
        final byte[] bytes = new byte[cards.length];
        for (int i = 0; i < cards.length; ++i) {
            bytes[i] = (byte)cards[i];
        }
        return MathUtil.pickPlayable(bytes);
    }

    private static boolean beats(final byte[] cards, final byte[] last) {
        return MathUtil.canFollow(cards, MathUtil.pickPlayable(cards), last, MathUtil.pickPlayable(last));
    }

    @Test
    public void knowsTheKindsOfPlay() {
        assertEquals(MathUtil.SINGLE, kind(51));
        assertEquals(MathUtil.PAIR, kind(4, 7));
        assertEquals(MathUtil.TRIPLE, kind(8, 9, 11));
        assertEquals(MathUtil.FOUR, kind(12, 13, 14, 15));
        // Ranks 2, 0 and 1 in any order form a run, and 36, 40, 44 are ranks 9 to 11. 40, 44, 48
        // end on rank 12 and are refused, so a run cannot reach that rank.
        assertEquals(MathUtil.RUN, kind(9, 0, 4));
        assertEquals(MathUtil.RUN, kind(36, 40, 44));
        assertEquals(-1, kind(40, 44, 48));
        // Three consecutive pairs form PAIRS. Two pairs, or three pairs with a rank gap (ranks 0,
        // 2, 3), do not.
        assertEquals(MathUtil.PAIRS, kind(0, 1, 4, 5, 8, 9));
        assertEquals(-1, kind(0, 1, 4, 5));
        assertEquals(-1, kind(0, 1, 8, 9, 12, 13));
        assertEquals(-1, kind(0, 4));
        assertEquals(-1, kind());
    }

    @Test
    public void followsOnlyWithAHigherPlayOfTheSameKind() {
        // Cards 5 and 4 share rank 0 with suits 1 and 0, so a higher suit beats an equal rank.
        assertTrue(beats(new byte[] {5}, new byte[] {4}));
        assertFalse(beats(new byte[] {4}, new byte[] {5}));
        assertTrue(beats(new byte[] {4, 9, 12}, new byte[] {0, 5, 10}));
        // A run of four does not follow a run of three: kind and length must both match.
        assertFalse(beats(new byte[] {4, 9, 12, 17}, new byte[] {0, 5, 10}));
        assertFalse(beats(new byte[] {4, 5}, new byte[] {8}));
        // Four of a kind and three pairs beat a single of rank 12. Four of a kind beats neither a
        // pair of that rank nor a single of rank 11.
        assertTrue(beats(new byte[] {0, 1, 2, 3}, new byte[] {48}));
        assertTrue(beats(new byte[] {0, 1, 4, 5, 8, 9}, new byte[] {51}));
        assertFalse(beats(new byte[] {0, 1, 2, 3}, new byte[] {48, 49}));
        assertFalse(beats(new byte[] {0, 1, 2, 3}, new byte[] {44}));
    }

    @Test
    public void playsAGameAtTheTable() throws Exception {
        MainCanvas.restoreScreen();
        final CardTable table = new CardTable();
        new OpenPanelAction(table).run();
        new CloseAction(table).run();
        assertSame(Screen.getInstance(), ScreenManager.getInstance().current());
        table.onEnter();
        press(-5);
        final TableScreen seats = TableScreen.getInstance();
        await(() -> ScreenManager.getInstance().current() == seats && MainCanvas.menu.visible);
        assertEquals("gina", seats.seats[0].player);
        press(-5, -7);
        press(-7);
        type("x");
        press(-6);
        assertEquals("Không hợp lệ", MainCanvas.message);
        press(-5, -8);
        type("50");
        press(-6);
        // The server answers a bet of 50 by recording it on seat 0 and drawing a card for it, so
        // the test waits for both together.
        await(() -> seats.seats[0].amount == 50 && seats.seats[0].card >= 0);
        press(-7, -6, -2, -5);
        await(() -> seats.seats[0].player.length() == 0);
        Phone.paint();
        press(-6);
        final BoardScreen board = BoardScreen.getInstance();
        await(() -> ScreenManager.getInstance().current() == board);
        assertEquals(13, board.hand.length);
        await(() -> board.mySeat == SkyGardenMidlet.player.id);
        press(-7);
        assertEquals("Chọn bài đi bạn!", MainCanvas.message);
        press(-5, -4, -5);
        final Slot slot = (Slot)BoardScreen.slots(board).elementAt(0);
        assertEquals(board.hand[0], board.selectedCards[0]);
        // The selected slot rises: y reaches targetY, which lies above the resting row at height -
        // 50.
        await(() -> slot.y < slot.targetY + 1 && slot.targetY < MainCanvas.height - 40);
        // RefreshAction both drops the slot back to height - 50 and clears the selection.
        new RefreshAction(board).run();
        await(() -> slot.y == MainCanvas.height - 50);
        assertEquals(-1, board.selectedCards[0]);
        press(-5);
        new ResetAction(board).run();
        assertEquals(-1, board.selectedCards[0]);
        assertEquals(MainCanvas.height - 50, ((Slot)BoardScreen.slots(board).elementAt(0)).targetY);
        // Picks the first hand card not lower than the first card of the last play. Byte order is
        // rank then suit. With an empty lastPlayed, index 0 is kept.
        int card = 0;
        while (board.lastPlayed.length > 0 && board.hand[card] < board.lastPlayed[0]) {
            ++card;
        }
        board.selectedCard = card;
        press(-5, -7);
        await(() -> board.hand.length == 12);
        Phone.paint();
        new ClearAction(board).run();
        await(() -> ScreenManager.getInstance().current() == seats && MainCanvas.menu.visible);
        Screen.getInstance().onEnter();
        table.onEnter();
        new DisconnectAction(table).run();
        assertSame(Screen.getInstance(), ScreenManager.getInstance().current());
        await(() -> "Đã rời bàn".equals(MainCanvas.message));
    }

    @Test
    public void refusesPlaysThatBreakTheRules() {
        final BoardScreen board = BoardScreen.getInstance();
        board.lastPlayed = new byte[0];
        board.forcedLead = true;
        final String[] messages = {"Bạn bắt buộc phải đánh 3 bích trước", "Phải đánh con nhỏ trước", "Không hợp lệ", "Không hợp lệ"};
        // -1 marks an empty selection entry, and leadRank takes 0, 4, 8, 12. Case 0 plays 5
        // instead of the forced lead, case 1 plays 9 before the smaller 4, case 2 plays two
        // different ranks, and case 3 plays a rank 1 single over a played 40.
        final byte[][] plays = {{-1, 5}, {9, -1}, {4, 9}, {4}};
        for (int i = 0; i < 4; ++i) {
            board.leadRank = (byte)(i * 4);
            board.forcedLead = i < 3;
            board.lastPlayed = i == 3 ? new byte[] {40} : new byte[0];
            board.selectedCards = plays[i];
            new PlayCardsAction(board).run();
            assertEquals(messages[i], MainCanvas.message);
        }
    }
}
