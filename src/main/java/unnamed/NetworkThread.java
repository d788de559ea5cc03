package unnamed;

import main.MainCanvas;

/**
 * Fetches the server list; a failure becomes a message in place of the busy notice.
 */
final class NetworkThread implements Runnable
{
    NetworkThread(final LoginScreen screen) {
    }

    public final void run() {
        try {
            LoginScreen.fetchServerList();
        }
        catch (final Exception ex) {
            MainCanvas.showMessage("Không kết nối được máy chủ");
        }
    }
}
