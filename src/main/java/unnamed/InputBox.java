/*
 * Single modal text prompt owned by MainCanvas. open sets the title, action, input mode and an
 * empty, focused field placed in the dialog; show then makes it visible, so open comes first.
 * While the box is visible, step sends typed keys to the field and calls update. update runs the
 * action on the left soft key or drops all overlays on the right one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The text-entry box over the screen: keys go to field (fire edits it in the native TextBox), the
 * left soft key runs the action, the right soft key closes it.
 */
public final class InputBox
{
    public final InputField field = new InputField();
    public boolean visible;
    private String title;
    private Action action;

    public final void open(final String title, final Action action, final int mode) {
        this.title = title;
        this.action = action;
        this.field.setInputMode(mode);
        this.field.setText("");
        this.field.focused = true;
        this.field.width = MainCanvas.dialogWidth - 40;
        this.field.height = GameScreen.lineHeight + 2;
        this.field.x = 30;
        this.field.y = MainCanvas.centerY;
    }

    public final void show() {
        this.visible = true;
        MainCanvas.clearKeys();
    }

    public final void update() {
        this.field.update();
        if (MainCanvas.keyStates[10]) {
            MainCanvas.clearKeys();
            // The box is not hidden here; restoreScreen is what sets visible false.
            this.action.run();
        }
        else if (MainCanvas.keyStates[11]) {
            MainCanvas.restoreScreen();
        }
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(16504729);
        graphics.fillRect(10, MainCanvas.centerY - 40, MainCanvas.dialogWidth, 80);
        ChatBox.drawBubble(graphics, this.title, 10, MainCanvas.centerY - 40, MainCanvas.dialogWidth, 80, 16504729);
        this.field.draw(graphics);
        graphics.setClip(0, 0, MainCanvas.width, MainCanvas.height);
        // These items are labels only, since update reads the soft keys itself, so they carry no
        // action.
        GameScreen.drawBar(graphics, new MenuItem("OK", null), null, new MenuItem("Đóng", null));
    }
}
