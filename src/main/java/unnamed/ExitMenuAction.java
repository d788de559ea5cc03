/*
 * Login-menu action that ends the application through LoginScreen.exitApp.
 */
package unnamed;

/**
 * Ends the MIDlet.
 */
final class ExitMenuAction implements Action
{
    private final LoginScreen screen;

    ExitMenuAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        LoginScreen.exitApp();
    }
}
