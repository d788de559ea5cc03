/*
 * Switches the login screen to register mode and clears forgot mode, so only register mode remains
 * set.
 */
package unnamed;

/**
 * Enters register mode.
 */
final class RegisterOpenAction implements Action
{
    private final LoginScreen screen;

    RegisterOpenAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.registerMode = true;
        this.screen.forgotMode = false;
    }
}
