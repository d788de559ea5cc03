/*
 * Runs the whole app on one canvas. The key and pointer callbacks only record events. run loops
 * forever: it calls step, then repaint and serviceRepaints, then sleeps 50 ms. Each step takes at
 * most one queued key and sends input only to the topmost layer: the message, then the text box,
 * then the list menu, then the popup, else the current screen. The current screen is still updated
 * every frame. All state lives in static fields shared by every screen, so screens read keyStates,
 * the pointer fields and the layout sizes directly, and they open overlays by setting fields here.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.ChatBox;
import unnamed.GameScreen;
import unnamed.InputBox;
import unnamed.LoginScreen;
import unnamed.MenuItem;
import unnamed.Popup;
import unnamed.ScreenManager;
import unnamed.TextDrawer;

/**
 * The one canvas. Its frame loop takes the keys, runs processInput and update on the current
 * screen or on the overlay above it, and repaints. Overlays, topmost first: the message (a plain
 * message, the busy notice or a confirm dialog), the text box, the list menu, the popup.
 */
public final class MainCanvas extends Canvas implements Runnable
{
    public static MainCanvas canvas;
    public static Thread loop;
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int layoutHeight;
    public static int bottomMargin = 20;
    /**
     * Height of the bottom command bar. drawBar fills it, a tap with pointerY inside it picks a
     * soft command, and the popup backdrop in paint stops above it.
     */
    public static int barHeight = 20;
    /**
     * Width of the message and text-box dialogs, drawn from x 10. On a 240-wide screen this gives
     * 220, leaving 10 pixels on each side.
     */
    public static int dialogWidth;
    public static int rightEdge;
    public static int startX = 0;
    /** Index 2 up, 8 down, 4 left, 6 right, 5 fire, 10 left soft key, 11 right soft key. */
    public static boolean[] keyStates = new boolean[12];
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static String message;
    public static String title;
    public static boolean busy;
    public static boolean confirm;
    public static Action okAction;
    public static Action cancelAction;
    public static Popup popup;
    public static ScreenManager menu;
    public static InputBox textBox;
    public static LoginScreen loginScreen;
    /**
     * Key codes queued by keyPressed and used up one per frame by step. A burst of presses is
     * spread over several frames rather than merged.
     */
    private static final Vector<Integer> keys = new Vector<>();
    /**
     * Set when step takes a key and cleared at the end of the same step. It lets any key close a
     * plain message, even one with no keyStates index.
     */
    private static boolean keyPressed;

    MainCanvas() {
        canvas = this;
        this.setFullScreenMode(true);
        screenWidth = width = this.getWidth();
        screenHeight = height = this.getHeight();
        // For a 240x320 screen this gives centerX 120, centerY 160, layoutHeight 160, dialogWidth
        // 220 and rightEdge 120.
        centerX = width >> 1;
        centerY = height >> 1;
        layoutHeight = height >> 1;
        dialogWidth = width - 20;
        rightEdge = width >> 1;
        GameScreen.lineHeight = TextDrawer.font.getHeight();
        menu = ScreenManager.getInstance();
        textBox = new InputBox();
    }

    /**
     * Half-open hit test: a pointer at x + w or y + h counts as outside, so two touching
     * rectangles never both match.
     */
    public static boolean pointerInside(final int x, final int y, final int w, final int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    /**
     * Forgets every held key. A press that has already fired a command then cannot fire it again
     * on the next frame while the key is still down.
     */
    public static void clearKeys() {
        for (int i = 0; i < keyStates.length; ++i) {
            keyStates[i] = false;
        }
    }

    /** A plain message, closed by any key or tap. */
    public static void showMessage(final String s) {
        // Clearing title and confirm stops a plain message from inheriting the heading or soft-key
        // handling of an earlier confirm dialog.
        message = s;
        title = null;
        busy = false;
        confirm = false;
    }

    /** The busy notice: keys do not close it; restoreScreen or the next message does. */
    public static void showBusy(final String s) {
        showMessage(s);
        busy = true;
    }

    public static void showWaiting(final String s) {
        showBusy(s);
    }

    /** Drops every overlay, back to the current screen. */
    public static void restoreScreen() {
        // Setting message to null is enough to drop a busy or confirm dialog, because step and
        // paint only look at busy and confirm while message is set.
        message = null;
        popup = null;
        textBox.visible = false;
        menu.hide();
    }

    /**
     * Maps the platform's negative game-key codes to keyStates indices. Any other code, letters
     * and digits included, gives -1 and reaches only handleKey.
     */
    private static int keyIndex(final int key) {
        switch (key) {
            case -1: return 2;
            case -2: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: return 5;
            case -6: return 10;
            case -7: return 11;
        }
        return -1;
    }

    protected final void keyPressed(final int key) {
        // Only queues the code; keyStates is set later, in step.
        keys.addElement(new Integer(key));
    }

    protected final void keyReleased(final int key) {
        if (keyIndex(key) >= 0) {
            keyStates[keyIndex(key)] = false;
        }
    }

    /**
     * Taps are not queued. A second tap before the next step overwrites the position, and the two
     * count as one press.
     */
    protected final void pointerPressed(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
    }

    protected final void pointerReleased(final int x, final int y) {
        pointerX = x;
        pointerY = y;
        pointerReleased = true;
    }

    /**
     * An exception in a frame is printed and the loop moves on to the next frame. The 50 ms sleep
     * holds the rate near 20 frames per second, minus the time each frame takes.
     */
    public final void run() {
        while (true) {
            try {
                this.step();
                this.repaint();
                this.serviceRepaints();
                Thread.sleep(50);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** One frame: a key, then input of the topmost layer, then the screen's update. */
    final synchronized void step() {
        // Read before input is handled, so the update at the end runs on the screen that was
        // current when the frame began, even if a command switches screens.
        final GameScreen screen = menu.current();
        if (keys.size() > 0) {
            final int key = keys.elementAt(0);
            keys.removeElementAt(0);
            keyPressed = true;
            if (keyIndex(key) >= 0) {
                keyStates[keyIndex(key)] = true;
            }
            // A typed key goes to the text box field, else to the screen. Nothing gets it while a
            // message, the list menu or a popup is up, though game keys have already set keyStates
            // above.
            if (message == null) {
                if (textBox.visible) {
                    textBox.field.handleKey(key);
                }
                else if (!menu.visible && popup == null) {
                    screen.handleKey(key);
                }
            }
        }
        if (message != null) {
            if (confirm) {
                if (keyStates[10] || keyStates[11] || pointerPressed) {
                    // The left soft key, or a tap on the left half, picks okAction. Otherwise
                    // cancelAction is used. A tap at x 50 on a 240-wide screen gives 50 < 120, so
                    // okAction.
                    final Action action = keyStates[10] || pointerPressed && pointerX < centerX ? okAction : cancelAction;
                    clearKeys();
                    // The dialog is closed before the action runs, so an action that opens another
                    // message or confirm is not wiped out straight after.
                    message = null;
                    if (action != null) {
                        action.run();
                    }
                }
            }
            else if (!busy && (keyPressed || pointerPressed)) {
                clearKeys();
                message = null;
            }
        }
        else if (textBox.visible) {
            textBox.update();
        }
        else if (menu.visible) {
            menu.update();
        }
        else if (popup != null) {
            popup.update();
        }
        else {
            screen.processInput();
        }
        // The screen keeps animating under any overlay.
        screen.update();
        // These edge flags last exactly one frame, while keyStates entries stay set until release
        // or clearKeys.
        keyPressed = false;
        pointerPressed = false;
        pointerReleased = false;
    }

    protected final synchronized void paint(final Graphics g) {
        menu.current().paint(g);
        // Undoes any translation the screen left, so the overlays below are placed in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (popup != null) {
            g.setColor(16504729);
            // The backdrop stops above the bottom bar, leaving the screen's bar visible under the
            // popup.
            g.fillRect(0, 0, width, height - barHeight);
            popup.paint(g);
        }
        if (menu.visible) {
            menu.paint(g);
        }
        if (textBox.visible) {
            textBox.paint(g);
        }
        // Drawn last so the message sits above every other overlay.
        if (message != null) {
            g.setClip(0, 0, width, height);
            final Vector<String> lines = TextDrawer.wrap(message, dialogWidth - 20);
            // One lineHeight per wrapped line plus 30, or plus 50 with a title to make room for
            // the heading. Three lines at lineHeight 14 with a title give 92, drawn from centerY -
            // 46.
            final int h = lines.size() * GameScreen.lineHeight + (title != null ? 50 : 30);
            final int y = centerY - h / 2;
            g.setColor(16504729);
            g.fillRect(10, y, dialogWidth, h);
            ChatBox.drawBubble(g, title, 10, y, dialogWidth, h, 16504729);
            for (int i = 0; i < lines.size(); ++i) {
                TextDrawer.drawString(g, lines.elementAt(i), centerX, y + (title != null ? 32 : 15) + i * GameScreen.lineHeight, 10241037, 1);
            }
            if (confirm) {
                GameScreen.drawBar(g, new MenuItem("OK", null), null, new MenuItem("Hủy", null));
            }
        }
    }
}
