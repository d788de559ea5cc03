/*
 * Flips the login screen's remember-password flag each time it runs, so a second run restores the
 * original value.
 */
package unnamed;

/**
 * Toggles remembering the account and password.
 */
final class RememberMenuAction implements Action
{
    private final LoginScreen screen;

    RememberMenuAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.rememberPassword = !this.screen.rememberPassword;
    }
}
