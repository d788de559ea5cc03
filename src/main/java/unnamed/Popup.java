package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A dialog over the screen with one button; fire or a soft key runs the button. As an Action it
 * closes itself.
 */
public abstract class Popup implements Action
{
    protected MenuItem button;

    public void update() {
        if (this.button != null && (MainCanvas.keyStates[5] || MainCanvas.keyStates[10] || MainCanvas.keyStates[11])) {
            MainCanvas.clearKeys();
            this.button.action.run();
        }
    }

    public abstract void paint(Graphics g);

    public final void run() {
        MainCanvas.restoreScreen();
    }
}
