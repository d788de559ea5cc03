package unnamed;

import main.MainCanvas;

final class Startup
{
    /** Starts the frame loop unless it runs already. */
    static void start() {
        if (MainCanvas.loop == null) {
            (MainCanvas.loop = new Thread(MainCanvas.canvas)).start();
        }
    }
}
