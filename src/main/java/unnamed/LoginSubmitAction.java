package unnamed;

/**
 * Leaves register or forgot mode, back to login.
 */
final class LoginSubmitAction implements Action
{
    private final LoginScreen screen;

    LoginSubmitAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.registerMode = false;
        this.screen.forgotMode = false;
    }
}
