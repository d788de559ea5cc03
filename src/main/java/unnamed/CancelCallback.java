package unnamed;

import main.MainCanvas;

/**
 * Cancel on the new account: only closes the dialog.
 */
final class CancelCallback implements Action
{
    private final LoginScreen screen;

    CancelCallback(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.restoreScreen();
    }
}
