/*
 * Checks the login screen on the running MIDlet: its slide-in, typing and focus moves, remembering
 * credentials, menu entries and form checks. Before each test, reset returns the screen to login
 * mode with empty fields and the account field focused.
 */
package unnamed;

import static main.Phone.await;
import static main.Phone.press;
import static main.Phone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.MainCanvas;
import main.Phone;
import main.SkyGardenMidlet;

/** The login screen's own jobs, with keys pressed on the running MIDlet. */
public class LoginTest
{
    private LoginScreen login;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Before
    public void reset() throws Exception {
        MainCanvas.restoreScreen();
        this.login = MainCanvas.loginScreen;
        this.login.registerMode = false;
        this.login.forgotMode = false;
        this.login.accountField.setText("");
        this.login.passwordField.setText("");
        this.login.confirmField.setText("");
        // Focus moves by key until the account field has it, with at most three presses, so a move
        // that never lands cannot loop forever.
        for (int i = 0; i < 3 && !this.login.accountField.focused; ++i) {
            press(-1);
        }
    }

    @Test
    public void showsTheLoginScreenSlidingIn() throws Exception {
        assertSame(this.login, ScreenManager.getInstance().current());
        // The slide-in is animated, so the test waits for the screen and the field to reach their
        // end positions.
        await(() -> GameScreen.screenY >= MainCanvas.layoutHeight - 71 && this.login.accountField.x > 90);
        assertEquals("Menu", this.login.menuCommand.label);
        assertEquals("Đăng nhập", this.login.actionCommand.label);
        Phone.paint();
    }

    @Test
    public void typesIntoTheFocusedField() throws Exception {
        type("ab1");
        press(-8);
        press(-2);
        type("pw");
        assertEquals("ab", this.login.accountField.getText());
        assertEquals("pw", this.login.passwordField.getText());
        assertTrue(this.login.passwordField.focused);
        assertSame(this.login.passwordField.focusable, this.login.focusTarget);
        // Two more focus moves leave both text fields unfocused. In register mode, three moves
        // reach the confirm field.
        press(-1, -1);
        assertFalse(this.login.passwordField.focused || this.login.accountField.focused);
        this.login.registerMode = true;
        press(-1, -1, -1);
        assertSame(this.login.confirmField.focusable, this.login.focusTarget);
    }

    @Test
    public void remembersTheAccountOnLogin() throws Exception {
        // One focus move reaches the remember toggle, whose action label reads "Nhớ". The soft key
        // and a tap at (75, layoutHeight + 35) each flip rememberPassword.
        press(-1);
        assertEquals("Nhớ", this.login.actionCommand.label);
        press(-7);
        assertTrue(this.login.rememberPassword);
        press(-7);
        assertFalse(this.login.rememberPassword);
        Phone.tap(75, MainCanvas.layoutHeight + 35);
        assertTrue(this.login.rememberPassword);
        press(-2);
        type("bob");
        press(-2);
        type("pw");
        // After logging in as bob, the stored values are checked: sg_oncheck is 0, a fresh
        // LoginScreen reads the account back, and the password is under sg_onpass.
        press(-2, -2, -7);
        assertEquals(0, MathUtil.readInt("sg_oncheck"));
        assertEquals("bob", new LoginScreen().accountField.getText());
        assertEquals("pw", MathUtil.readString("sg_onpass"));
    }

    @Test
    public void menuEntriesDoWhatTheySay() throws Exception {
        // Entries are reached by moving down from the top of the menu. The first toggles register
        // mode on and off, the second sets forgot mode, the fifth shows the version, and the
        // fourth clears the stored account and the server list.
        press(-6);
        assertTrue(MainCanvas.menu.visible);
        press(-5);
        assertTrue(this.login.registerMode);
        assertEquals("Đăng ký", this.login.actionCommand.label);
        press(-6, -5);
        assertFalse(this.login.registerMode);
        press(-6, -2, -5);
        assertTrue(this.login.forgotMode);
        press(-6, -2, -2, -2, -2, -5);
        assertEquals("Phiên bản " + SkyGardenMidlet.version, MainCanvas.message);
        press(-5);
        MathUtil.saveString("sg_onac", "bob");
        press(-6, -2, -2, -2, -5);
        assertEquals("", MathUtil.readString("sg_onac"));
        assertEquals(0, AppData.getInstance().servers.size());
    }

    @Test
    public void refusesIncompleteOrInvalidForms() {
        // Each form check stops at its first problem: missing fields, then a space in the account,
        // then a confirm password that differs.
        this.login.doLogin();
        assertEquals("Vui lòng nhập đầy đủ thông tin", MainCanvas.message);
        this.login.passwordField.setText("pw");
        this.login.doRegister();
        assertEquals("Vui lòng nhập đầy đủ thông tin", MainCanvas.message);
        // The message is cleared so that the next assertion shows validateAccount sets it itself.
        MainCanvas.message = null;
        LoginScreen.validateAccount(this.login);
        assertEquals("Vui lòng nhập đầy đủ thông tin", MainCanvas.message);
        this.login.accountField.setText("bo b");
        this.login.confirmField.setText("pw");
        this.login.doRegister();
        assertEquals("Tài khoản không được có ký tự đặt biệt", MainCanvas.message);
        this.login.accountField.setText("bob");
        this.login.confirmField.setText("px");
        this.login.doRegister();
        assertEquals("Mật khẩu không chính xác", MainCanvas.message);
    }
}
