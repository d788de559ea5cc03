package unnamed;

import main.MainCanvas;

/**
 * OK on the new account: back to login mode, logging in with it.
 */
final class OkCallback implements Action
{
    private final LoginScreen screen;

    OkCallback(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.restoreScreen();
        this.screen.registerMode = false;
        this.screen.doLogin();
    }
}
