/*
 * Login-menu action that opens a plain message holding the version string from the MIDlet.
 */
package unnamed;

import main.MainCanvas;
import main.SkyGardenMidlet;

/**
 * Shows the version.
 */
final class AboutAction implements Action
{
    private final LoginScreen screen;

    AboutAction(final LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.showMessage("Phiên bản " + SkyGardenMidlet.version);
    }
}
