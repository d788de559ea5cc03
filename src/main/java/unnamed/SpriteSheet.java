/*
 * Draws one frame of a sheet image, with frames counted left to right, then down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into frames of frameW x frameH, numbered along the rows.
 */
public final class SpriteSheet
{
    private final Image image;
    private final int frameW;
    private final int frameH;

    public SpriteSheet(final Image image, final int frameW, final int frameH) {
        this.image = image;
        this.frameW = frameW;
        this.frameH = frameH;
    }

    public final void drawFrame(final int frame, final int x, final int y, final int transform, final Graphics g) {
        // Integer division drops any partial column: width 100 and frameW 24 give 4 columns, so
        // frame 5 is read from (24, frameH).
        final int columns = this.image.getWidth() / this.frameW;
        g.drawRegion(this.image, frame % columns * this.frameW, frame / columns * this.frameH, this.frameW, this.frameH, transform, x, y, 0);
    }
}
