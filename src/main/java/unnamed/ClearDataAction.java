/*
 * Wipes the stored login and server data, resets the login form's fields and remember flag, then
 * confirms with a plain message.
 */
package unnamed;

import main.MainCanvas;

/**
 * Clears the stored account, password, remember flag and servers.
 */
final class ClearDataAction implements Action
{
    private final LoginScreen screen;

    ClearDataAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MathUtil.saveString("sg_onac", "");
        MathUtil.saveString("sg_onpass", "");
        MathUtil.saveInt("sg_oncheck", 1);
        AppData.getInstance().servers.removeAllElements();
        // Saving after the clear writes an empty server list. pickServer then leaves any host
        // already chosen in place.
        AppData.getInstance().save();
        this.screen.rememberPassword = false;
        this.screen.accountField.setText("");
        this.screen.passwordField.setText("");
        MainCanvas.showMessage("Đã xóa dữ liệu");
    }
}
