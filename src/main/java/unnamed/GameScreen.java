package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * Base of every screen. The left soft key runs menuCommand and the right one actionCommand, as do
 * taps on the left and right half of the bottom bar. focusTarget is the x, y, width, height that
 * the HUD marks with arrows.
 */
public abstract class GameScreen
{
    public static int screenY;
    public static int lineHeight = 14;
    private static int tick;
    public MenuItem menuCommand;
    public MenuItem actionCommand;
    public int[] focusTarget;

    /** Makes this the shown screen. */
    public void onEnter() {
        ScreenManager.getInstance().screen = this;
        MainCanvas.clearKeys();
    }

    public void update() {
        updateAnimations();
    }

    public void paint(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        drawBar(graphics, this.menuCommand, null, this.actionCommand);
    }

    /** The bottom bar over a plain strip, so that it covers the bar of the screen below. */
    public static void drawBar(final Graphics graphics, final MenuItem left, final MenuItem center, final MenuItem right) {
        graphics.setColor(4371711);
        graphics.fillRect(0, MainCanvas.screenHeight - MainCanvas.barHeight, MainCanvas.screenWidth, MainCanvas.barHeight);
        ChatBox.drawBottomBar(graphics, left, center, right);
    }

    public void processInput() {
        MenuItem command = null;
        if (MainCanvas.keyStates[10] || MainCanvas.pointerPressed && MainCanvas.pointerY > MainCanvas.screenHeight - MainCanvas.barHeight && MainCanvas.pointerX < MainCanvas.centerX) {
            command = this.menuCommand;
        }
        else if (MainCanvas.keyStates[11] || MainCanvas.pointerPressed && MainCanvas.pointerY > MainCanvas.screenHeight - MainCanvas.barHeight) {
            command = this.actionCommand;
        }
        if (command != null) {
            MainCanvas.clearKeys();
            command.action.run();
        }
    }

    public void handleKey(final int key) {
    }

    /** Opens the screen's options list; the menu command's MenuAction calls it. */
    protected void showOptionsMenu() {
    }

    public static void updateAnimations() {
        ++tick;
    }

    /** Arrows on both sides of the current focus target, bobbing with the frame count. */
    public static void drawHud(final Graphics graphics) {
        final int[] r = ScreenManager.getInstance().current().focusTarget;
        if (r != null) {
            ChatBox.drawArrows(graphics, r[0], r[1] + (r[3] >> 1) - 4, r[2], tick >> 1 & 3);
        }
    }
}
