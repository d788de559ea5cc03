package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.LoginScreen;
import unnamed.Seat;

/**
 * The MIDlet. serverHost, serverPort and serverAddress are the game server picked in the server
 * menu, else the first stored one. The list server, listServer, is the "List-Server" app property
 * or the "listserver" system property, "203.0.113.6:9001" by default.
 */
public final class SkyGardenMidlet extends MIDlet
{
    public static SkyGardenMidlet instance;
    public static String version = "1.0.0";
    public static String serverHost;
    public static int serverPort;
    public static String serverAddress;
    public static String listServer;
    public static Seat player;

    protected final void startApp() {
        if (MainCanvas.canvas == null) {
            instance = this;
            listServer = this.getAppProperty("List-Server");
            if (listServer == null) {
                listServer = System.getProperty("listserver", "203.0.113.6:9001");
            }
            new MainCanvas();
            (MainCanvas.loginScreen = new LoginScreen()).onEnter();
        }
        Display.getDisplay(this).setCurrent(MainCanvas.canvas);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }

    /**
     * Shows message under title; the left soft key runs okAction, the right one cancelAction. A
     * null action only closes the dialog.
     */
    public static void showConfirm(final String message, final String title, final Action okAction, final Action cancelAction) {
        MainCanvas.showMessage(message);
        MainCanvas.title = title;
        MainCanvas.okAction = okAction;
        MainCanvas.cancelAction = cancelAction;
        MainCanvas.confirm = true;
    }
}
