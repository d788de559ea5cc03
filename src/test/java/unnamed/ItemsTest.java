/*
 * Drives the item panel, selling, gifting, chat and settings through the running MIDlet as erin,
 * whose friend frank receives gifts. openItems and names let tests reach the panel's tab contents
 * and compare them.
 */
package unnamed;

import static main.Phone.await;
import static main.Phone.press;
import static main.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.MainCanvas;
import main.Phone;
import main.SkyGardenMidlet;

/** Items, selling, gifts, messages, settings and the quest reward, as erin, with frank as a friend. */
public class ItemsTest
{
    @BeforeClass
    public static void start() throws Exception {
        ServerTest.signUp("frank", "erin");
    }

    /**
     * Each test starts from the restored canvas and the main Screen, so the order in which tests
     * run does not matter.
     */
    @Before
    public void reset() {
        MainCanvas.restoreScreen();
        Screen.getInstance().onEnter();
    }

    /** Opens the player's items, or another player's, as OpenScreenAction does. */
    private static Panel openItems(final int userId) throws Exception {
        Screen.getInstance().onEnter();
        NetworkClient.getInstance().requestData(userId);
        // The server's answer, not the request, opens the panel, so the call waits for it.
        await(() -> ScreenManager.getInstance().current() instanceof Panel);
        return (Panel)ScreenManager.getInstance().current();
    }

    /**
     * Joins item names, each followed by ';', so a whole tab compares as one string. An empty tab
     * gives "".
     */
    private static String names(final Vector items) {
        String names = "";
        for (int i = 0; i < items.size(); ++i) {
            names += ((Item)items.elementAt(i)).name + ";";
        }
        return names;
    }

    @Test
    public void opensTheItemsInTabsAndCancelsTwice() throws Exception {
        press(-6, -5);
        await(() -> ScreenManager.getInstance().current() instanceof Panel);
        final Panel panel = (Panel)ScreenManager.getInstance().current();
        assertEquals("Hạt cà rốt x5;", names(panel.tabItems[0]));
        // One key moves to the next tab. The options then open, and a further selection closes
        // them again.
        press(-4);
        assertEquals(1, panel.tab);
        press(-6);
        assertTrue(panel.optionsOpen);
        press(-2, -2, -5);
        assertFalse(panel.optionsOpen);
        press(-7);
        assertSame(Screen.getInstance(), ScreenManager.getInstance().current());
        Phone.paint();
    }

    @Test
    public void sellsAnItemAndShowsTheQuestReward() throws Exception {
        final Panel panel = openItems(Session.userId);
        // The expected category for each tab: tab 0 sells as category 1, tab 1 as 0, tab 2 as 3,
        // and so on.
        final int[] categories = {1, 0, 3, 2, 5, 4, 7};
        // Running from tab 6 down to 0 leaves tab 0's carrot seeds as the pending sale. Tab 5 is
        // empty, and tabs 3 and 4 refuse to sell.
        for (int tab = 6; tab >= 0; --tab) {
            panel.onEnter();
            panel.tab = tab;
            new SellItemAction(new ItemMenu(panel)).run();
            if (tab == 5) {
                assertEquals("Vui lòng chọn vật phẩm", MainCanvas.message);
                continue;
            }
            assertEquals(categories[tab], TradeManager.getInstance().category);
            assertEquals(tab == 3 || tab == 4, "Vật phẩm này không thể bán".equals(MainCanvas.message));
        }
        assertEquals("Bán vật phẩm với giá 50 gold?", MainCanvas.message);
        press(-6);
        await(() -> MainCanvas.popup != null && MainCanvas.message != null);
        assertEquals("Đã bán Hạt cà rốt, nhận 50 gold", MainCanvas.message);
        Phone.paint();
        press(-5);
        // Tapping the centre at y 230 closes the reward popup, and the sold seeds are then gone
        // from tab 0.
        Phone.tap(MainCanvas.centerX, 230);
        assertNull(MainCanvas.popup);
        assertEquals("", names(openItems(Session.userId).tabItems[0]));
    }

    @Test
    public void giftsAnItemToAFriend() throws Exception {
        final Panel panel = openItems(Session.userId);
        final ItemMenu menu = new ItemMenu(panel);
        final String[] refusals = {"Vật phẩm này không thể tặng", "Động vật không thể gửi tặng", "Vật phẩm này không thể tặng", "Vui lòng chọn vật phẩm"};
        final int[] tabs = {2, 3, 6, 1};
        for (int i = 0; i < 4; ++i) {
            panel.tab = tabs[i];
            // The rows are 0, 0, 0, then 9. The first three refusals come from the tab, the fourth
            // from an empty row 9 of tab 1.
            panel.selectedIndex = i / 3 * 9;
            new SendItemAction(menu).run();
            assertEquals(refusals[i], MainCanvas.message);
        }
        panel.selectedIndex = 0;
        press(-5);
        panel.onEnter();
        panel.tab = 1;
        new SendItemAction(menu).run();
        await(() -> ScreenManager.getInstance().current() == TableScreen.getInstance());
        assertEquals(1, TableScreen.openMode);
        assertEquals("frank", TableScreen.getInstance().seat.player);
        // An amount that is not a number is refused, and the text box stays open for another try.
        press(-7);
        type("x");
        press(-6);
        assertEquals("Không hợp lệ", MainCanvas.message);
        assertTrue(MainCanvas.textBox.visible);
        press(-5, -8);
        type("1");
        press(-6);
        await(() -> ("Đã tặng 1 Cây táo cho frank").equals(MainCanvas.message));
        // After the gift, frank's tab 1 holds two single apple tree entries.
        assertEquals("Cây táo x1;Cây táo x1;", names(openItems(TableScreen.getInstance().seat.id).tabItems[1]));
    }

    @Test
    public void sendsAMessageThatArrivesInTheChat() throws Exception {
        new OpenPanelAction(new ContactPanel()).run();
        // friends is filled by the server's reply, so the test waits before typing.
        await(() -> AppData.getInstance().friends != null);
        press(-2);
        type("hi");
        press(-7);
        assertSame(Screen.getInstance(), ScreenManager.getInstance().current());
        await(() -> ChatLog.getInstance().getChat(0) != null);
        assertEquals("erin", ChatLog.getInstance().getChat(0).name);
        assertEquals("hi", ChatLog.getInstance().getChat(0).message);
    }

    @Test
    public void settingsLeaveTheirOptionsThenClose() throws Exception {
        new OpenPanelAction(Settings.getInstance()).run();
        assertTrue(Settings.getInstance().optionsOpen);
        // The first key only leaves the options (mode 1). The panel stays current until the second
        // key.
        press(-7);
        assertEquals(1, Settings.getInstance().mode);
        assertSame(Settings.getInstance(), ScreenManager.getInstance().current());
        press(-7);
        assertSame(Screen.getInstance(), ScreenManager.getInstance().current());
    }
}
