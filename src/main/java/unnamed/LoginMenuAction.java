/*
 * Runs the login screen's doLogin whenever this action fires, using the screen given at
 * construction.
 */
package unnamed;

/**
 * The login command: doLogin.
 */
final class LoginMenuAction implements Action
{
    private final LoginScreen screen;

    LoginMenuAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.doLogin();
    }
}
