/*
 * Switches the login screen to the forgot-password form and clears registerMode, so only that form
 * is active.
 */
package unnamed;

/**
 * Enters the forgot-password mode.
 */
final class ForgotOpenAction implements Action
{
    private final LoginScreen screen;

    ForgotOpenAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.forgotMode = true;
        this.screen.registerMode = false;
    }
}
