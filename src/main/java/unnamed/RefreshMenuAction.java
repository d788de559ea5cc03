package unnamed;

/**
 * The server menu's refresh: fetches the list again in the background.
 */
final class RefreshMenuAction implements Action
{
    private final LoginScreen screen;

    RefreshMenuAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        new Thread(new NetworkThread(this.screen)).start();
    }
}
