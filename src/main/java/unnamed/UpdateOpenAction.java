package unnamed;

/**
 * Refreshes the server list in the background.
 */
final class UpdateOpenAction implements Action
{
    private final LoginScreen screen;

    UpdateOpenAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        new Thread(new NetworkThread(this.screen)).start();
    }
}
