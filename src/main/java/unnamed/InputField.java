/*
 * Keeps one line of text that the canvas edits key by key and draws with a blinking caret, and
 * hands over to a platform TextBox for full editing. The static midlet and owner must be set
 * before fire is pressed. The TextBox is shown on midlet's display, and the OK command copies the
 * text back and returns to owner.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * A one-line text field. A printable key appends its character, -8 deletes the last one, and fire
 * edits the text in a native TextBox shown through midlet, which returns to owner. Mode 1 takes
 * numbers, mode 2 is a password shown as '*'.
 */
public final class InputField implements CommandListener
{
    public static MIDlet midlet;
    public static Canvas owner;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    /**
     * Copies x, y, width and height on each update, in that order.
     */
    public final int[] focusable = new int[4];
    private int mode;
    private String text = "";
    private int tick;

    public final void setInputMode(final int mode) {
        this.mode = mode;
    }

    public final void setText(final String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    /** Letters and digits only. */
    public static boolean isValidChar(final char c) {
        // ASCII only, so accented letters fail.
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
    }

    /** Keeps the focus rectangle on the field and blinks the caret. */
    public final void update() {
        this.focusable[0] = this.x;
        this.focusable[1] = this.y;
        this.focusable[2] = this.width;
        this.focusable[3] = this.height;
        ++this.tick;
    }

    public final void draw(final Graphics graphics) {
        ChatBox.drawBox(graphics, this.x, this.y, this.width, this.focused);
        graphics.setClip(this.x + 2, this.y, this.width - 4, this.height);
        String shown = this.text;
        if (this.mode == 2) {
            // Masking shows one '*' per character, capped at 40 by the mask's length, so a
            // 50-character password shows 40 stars.
            shown = "****************************************".substring(0, Math.min(40, this.text.length()));
        }
        // The caret follows bit 3 of tick: shown for 8 updates, hidden for 8, about 0.4 s each at
        // one update per 50 ms frame.
        if (this.focused && (this.tick & 8) == 0) {
            shown += "|";
        }
        TextDrawer.drawString(graphics, shown, this.x + 4, this.y + 2, 0, 20);
    }

    public final void handleKey(final int key) {
        if (key == -8) {
            if (this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
        }
        else if (key == -5) {
            // Maximum size is 64; a longer current text makes the TextBox constructor throw
            // IllegalArgumentException.
            final TextBox box = new TextBox("", this.text, 64, this.mode == 1 ? TextField.NUMERIC : this.mode == 2 ? TextField.PASSWORD : TextField.ANY);
            box.addCommand(new Command("OK", Command.OK, 1));
            box.setCommandListener(this);
            Display.getDisplay(midlet).setCurrent(box);
        }
        else if (key >= 32 && (this.mode != 1 || key >= '0' && key <= '9')) {
            this.text += (char)key;
        }
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        // Only the OK command is added, so every command lands here and takes whatever the TextBox
        // holds.
        this.text = ((TextBox)displayable).getString();
        Display.getDisplay(midlet).setCurrent(owner);
    }
}
