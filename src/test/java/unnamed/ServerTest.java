/*
 * Drives the game's login screen with Phone's simulated key presses against a local server, then
 * checks the shared static state those presses change: AppData's server list, MainCanvas's
 * message, menu and dialog fields, ScreenManager's current screen, SkyGardenMidlet.player and
 * Session. Phone.start runs once for the class. Before each test, reset refetches the server list,
 * restores the canvas and re-enters a fresh login screen. Waits go through Phone.await on a
 * condition, and signUp and getField are package-level helpers.
 */
package unnamed;

import static main.Phone.await;
import static main.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.MainCanvas;
import main.Phone;
import main.SkyGardenMidlet;

/** The server list, register, login, forgot password and the home screen, against the stand-in. */
public class ServerTest
{
    /**
     * Taken anew from MainCanvas in reset; tests set its registerMode or forgotMode flag to choose
     * what the submit key press does.
     */
    private LoginScreen login;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Before
    public void reset() {
        LoginScreen.fetchServerList();
        MainCanvas.restoreScreen();
        this.login = MainCanvas.loginScreen;
        this.login.onEnter();
        // Only registerMode is cleared here, so a test that sets forgotMode must clear it itself.
        this.login.registerMode = false;
    }

    /** Fills the login screen's fields and runs its action command. */
    private void submit(final String account, final String password) throws Exception {
        this.login.accountField.setText(account);
        this.login.passwordField.setText(password);
        // The confirm field gets the same password, so one helper serves register and login alike.
        this.login.confirmField.setText(password);
        Thread.sleep(150);
        press(-7);
    }

    @Test
    public void updatesTheServerListAndKeepsIt() throws Exception {
        AppData.getInstance().servers.removeAllElements();
        press(-6, -2, -2, -5);
        await(() -> AppData.getInstance().servers.size() == 2);
        final String host = AppData.getInstance().servers.elementAt(0).host;
        // Clearing the private static instance makes getInstance build a new AppData, so both
        // asserts check the list as a new instance loads it, not the one already in memory.
        final java.lang.reflect.Field instance = AppData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(host, AppData.getInstance().servers.elementAt(0).host);
        assertEquals(Phone.gamePort, AppData.getInstance().servers.elementAt(1).port);
    }

    @Test
    public void registersThenLogsInFromTheConfirmDialog() throws Exception {
        this.login.registerMode = true;
        this.submit("carol", "pw1");
        assertTrue(MainCanvas.menu.visible);
        assertTrue(MainCanvas.menu.getSelected() instanceof ServerInfo);
        press(-5);
        // After the server is picked from the menu, the register answer is shown with an OK action
        // set; the message carries the account and password.
        await(() -> MainCanvas.okAction != null && MainCanvas.message != null);
        assertEquals("Đăng ký thành công carol pw1", MainCanvas.message);
        press(-6);
        await(() -> ScreenManager.getInstance().current() == Screen.getInstance());
        assertEquals("carol", SkyGardenMidlet.player.player);
        assertEquals(SkyGardenMidlet.player.id, Session.userId);
        Phone.paint();
        press(-6);
        // Once logged in, painting and one more press open the home menu, which is expected to
        // hold five entries.
        assertEquals(5, ((java.util.Vector)getField(MainCanvas.menu, "items")).size());
        // reset is called by hand to go back to the login screen, so registering carol a second
        // time meets the existing account.
        reset();
        this.login.registerMode = true;
        this.submit("carol", "pw1");
        press(-5);
        await(() -> "Tài khoản đã tồn tại".equals(MainCanvas.message));
        press(-5);
        this.login.registerMode = true;
        this.submit("dave", "pw2");
        press(-5);
        await(() -> MainCanvas.confirm);
        // This press answers the confirm dialog without logging in: the login screen stays current
        // and register mode stays on.
        press(-7);
        assertSame(this.login, ScreenManager.getInstance().current());
        assertTrue(this.login.registerMode);
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        this.login.registerMode = true;
        this.submit("wendy", "pw");
        press(-5);
        await(() -> MainCanvas.confirm);
        press(-7);
        this.login.registerMode = false;
        this.submit("wendy", "x");
        await(() -> "Sai mật khẩu".equals(MainCanvas.message));
        assertSame(this.login, ScreenManager.getInstance().current());
    }

    @Test
    public void answersTheForgotPassword() throws Exception {
        this.login.forgotMode = true;
        this.submit("nobody", "");
        await(() -> "Tài khoản không tồn tại".equals(MainCanvas.message));
        // Cleared here because reset leaves forgotMode as it is.
        this.login.forgotMode = false;
    }

    @Test
    public void readsAnEmptyAndACutServerList() throws Exception {
        final String address = SkyGardenMidlet.listServer;
        try (ServerSocket server = new ServerSocket(0)) {
            SkyGardenMidlet.listServer = "127.0.0.1:" + server.getLocalPort();
            // count takes 0, then 2. With 0 the list is empty. With 2 only one entry is written
            // before the socket closes, so the expected sizes are 0/2 = 0 and 2/2 = 1, checking
            // that the entry read before the cut is kept.
            for (int count = 0; count < 3; count += 2) {
                final Thread fetch = new Thread(new NetworkThread(this.login));
                fetch.start();
                try (Socket socket = server.accept()) {
                    new DataInputStream(socket.getInputStream()).readInt();
                    final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeInt(count);
                    if (count > 0) {
                        out.writeUTF("Khu 9");
                        out.writeUTF("127.0.0.1");
                        out.writeInt(1);
                    }
                }
                fetch.join();
                assertEquals(count / 2, AppData.getInstance().servers.size());
            }
            assertEquals("Không kết nối được máy chủ", MainCanvas.message);
            assertEquals("", MathUtil.readString("sg_servers"));
        }
        finally {
            SkyGardenMidlet.listServer = address;
        }
    }

    /** Registers each account, answering OK, which logs in with it: the last one stays logged in. */
    static void signUp(final String... accounts) throws Exception {
        // Starts the phone here too, so tests in other classes can call this without their own
        // setup.
        Phone.start();
        final LoginScreen login = MainCanvas.loginScreen;
        for (final String account : accounts) {
            ScreenManager.getInstance().screen = login;
            login.accountField.setText(account);
            login.passwordField.setText("pw");
            login.confirmField.setText("pw");
            login.doRegister();
            await(() -> MainCanvas.confirm);
            // Runs the OK action directly instead of pressing a key, which logs in with the
            // account just registered.
            MainCanvas.okAction.run();
            await(() -> ScreenManager.getInstance().current() == Screen.getInstance());
        }
    }

    static Object getField(final Object object, final String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        final java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
