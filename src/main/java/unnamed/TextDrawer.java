/*
 * Draws strings in one of three fonts. The caller's anchor is mapped to one that
 * Graphics.drawString accepts, the public methods only pick the font, and the bordered form draws
 * the same text five times.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text. The callers' anchors are Graphics anchors in which 2 means vertical centre; they are
 * turned into TOP or the given vertical anchor, with the left edge where none is given.
 */
public final class TextDrawer
{
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font titleFont = labelFont;
    public static Font smallFont = font;

    private static void draw(final Graphics g, final Font f, final String s, final int x, int y, final int color, final int anchor) {
        // drawString rejects VCENTER, so the anchor is rebuilt from its horizontal bits, with LEFT
        // when there are none.
        int legal = anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT);
        if (legal == 0) {
            legal = Graphics.LEFT;
        }
        // Vertical centring is done by hand. With a 14 px font, anchor 2 at y 100 is drawn from
        // top 93 with LEFT|TOP.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= f.getHeight() >> 1;
        }
        // BOTTOM or BASELINE is kept and otherwise TOP is used, so 20 (TOP|LEFT) and 24
        // (TOP|RIGHT) pass through unchanged.
        legal |= (anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0 ? anchor & (Graphics.BOTTOM | Graphics.BASELINE) : Graphics.TOP;
        g.setFont(f);
        g.setColor(color);
        g.drawString(s, x, y, legal);
    }

    public static void drawString(final Graphics g, final String s, final int x, final int y, final int color, final int anchor) {
        draw(g, titleFont, s, x, y, color, anchor);
    }

    public static void drawSmallString(final Graphics g, final String s, final int x, final int y, final int color, final int anchor) {
        draw(g, smallFont, s, x, y, color, anchor);
    }

    public static void drawText(final Graphics g, final String s, final int x, final int y, final int color, final int anchor) {
        draw(g, font, s, x, y, color, anchor);
    }

    public static void drawText(final Graphics g, final String s, final int x, final int y, final int color, final int borderColor, final int anchor) {
        drawBorderedString(g, s, x, y, color, borderColor, anchor);
    }

    /** The text over a 1 px border drawn at the four neighbouring offsets. */
    public static void drawBorderedString(final Graphics g, final String s, final int x, final int y, final int color, final int borderColor, final int anchor) {
        // The four border copies are drawn first so that the text, drawn last, sits on top of
        // them.
        draw(g, font, s, x - 1, y, borderColor, anchor);
        draw(g, font, s, x + 1, y, borderColor, anchor);
        draw(g, font, s, x, y - 1, borderColor, anchor);
        draw(g, font, s, x, y + 1, borderColor, anchor);
        draw(g, font, s, x, y, color, anchor);
    }

    /** Splits s into lines no wider than width, at spaces. */
    public static Vector<String> wrap(final String s, final int width) {
        final Vector<String> lines = new Vector<>();
        String line = "";
        final String[] words = s.split(" ");
        for (int i = 0; i < words.length; ++i) {
            final String next = line.length() == 0 ? words[i] : line + " " + words[i];
            // The first word of a line is always taken, so a word wider than width gets a line of
            // its own. Widths are measured with titleFont.
            if (line.length() > 0 && titleFont.stringWidth(next) > width) {
                lines.addElement(line);
                line = words[i];
            }
            else {
                line = next;
            }
        }
        // The last line is added even when it is empty, so an empty s yields one empty line.
        lines.addElement(line);
        return lines;
    }
}
