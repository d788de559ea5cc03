/*
 * Login-menu action that passes its screen to LoginScreen.validateAccount.
 */
package unnamed;

/**
 * The forgot-password command: validateAccount.
 */
final class ForgotMenuAction implements Action
{
    private final LoginScreen screen;

    ForgotMenuAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        LoginScreen.validateAccount(this.screen);
    }
}
