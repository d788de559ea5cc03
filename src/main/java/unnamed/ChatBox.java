/*
 * Draws the game's framed UI pieces (tiled panels, rounded boxes, bars, labels and shadowed text)
 * from regions of one shared UI image, and runs a single shared quick-chat box. setup fixes the
 * box's size, centres it on MainCanvas.centerX/centerY and resets the tab window. setText then
 * moves the selection and shifts firstVisible so the selection stays within visibleCount tabs.
 * drawChat or drawMenu paint from that state each frame, and drawChat keeps scroll state across
 * frames to slide a long ChatLog message back and forth. Each Resources.regions row is read as
 * source x, y, width and height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.MainCanvas;

public final class ChatBox {
	/**
	 * Creates the box on the first call and returns that same object on every later call.
	 */
	public static ChatBox getInstance() {
        if (instance == null) {
            instance = new ChatBox();
        }

        return instance;
    }

    /**
     * Draws the arrow image gap + 5 pixels left of x, and a copy rotated 180 degrees gap pixels
     * right of x + width, both anchored top-left (20). With x 50, width 100 and gap 4, the arrows
     * start at 41 and 154.
     */
    public static void drawArrows(Graphics g, int x, int y, int width, int gap) {
        Image arrow = Resources.instance.arrowImage;
        g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, x - gap - 5, y, 20);
        g.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), Sprite.TRANS_ROT180, x + width + gap, y, 20);
    }

    /**
     * Tiles region 2 across width at a fixed height of 36 pixels.
     */
    public static void drawInnerPanel(Graphics g, int x, int y, int width, int height) {
        drawTiled(g, x, y, width, 36, 2);
    }

    /**
     * Must run before setText or either draw method, because it sets the geometry they read. A tab
     * is the label width plus 10, and at least 40. visibleCount is how many tabs fit at a 10-pixel
     * stride in the space left after one tab. With width 200 and a 60-pixel label, textWidth is 70
     * and visibleCount is (200 - 70) / 10 = 13.
     */
    public final void setup(String text, int width, int height, int itemCount) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        this.textWidth = TextDrawer.labelFont.stringWidth(text) + 10;
        if (this.textWidth < 40) {
            this.textWidth = 40;
        }

        // Integer halving puts an odd-sized box one pixel left of or above true centre.
        this.x = MainCanvas.centerX - this.width / 2;
        this.y = MainCanvas.centerY - this.height / 2;
        this.selected = 0;
        this.visibleCount = (this.width - this.textWidth) / 10;
        this.firstVisible = 0;
    }

    /**
     * Widens the tab when the new label needs more room, but never narrows it, and recomputes
     * visibleCount. It then moves the window so the selection is shown. A selection at or past
     * visibleCount is pinned to the last visible slot: with visibleCount 5 and selected 7,
     * firstVisible becomes 3. Moving back to selected 1 then pulls firstVisible down to 1.
     */
    public final void setText(String text, int selected) {
        this.text = text;
        int newWidth;
        if ((newWidth = TextDrawer.labelFont.stringWidth(this.text) + 10) > this.textWidth) {
            this.textWidth = newWidth;
            this.visibleCount = (this.width - this.textWidth) / 10;
        }

        this.selected = selected;
        // When visibleCount is 0 there is no room for any tab, so only the left-edge check below
        // applies.
        if (this.selected >= this.visibleCount && this.visibleCount > 0) {
            this.firstVisible = this.selected - (this.visibleCount - 1);
        }

        if (this.selected < this.firstVisible) {
            this.firstVisible = this.selected;
        }

    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Resets translation and clip to the full screen before drawing. It draws a title tab at least
     * 100 pixels wide centred over the box. For more than one item it draws numbered rows at x -
     * 30, 21 pixels apart, centred on 20 * itemCount. With y 50, height 100 and 3 items, top is 70
     * and the rows start at 71, 92 and 113. The selected row uses a different fill.
     */
    public final void drawMenu(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        int titleWidth;
        if ((titleWidth = TextDrawer.labelFont.stringWidth(this.text) + 20) < 100) {
            titleWidth = 100;
        }

        drawRoundBox(g, this.x + this.width / 2 - titleWidth / 2, this.y, titleWidth, 17, 15840610, 13399842);
        drawShadowText(g, this.text, this.x + this.width / 2, this.y + 2, 16640197, 10241037, 1);
        if (this.itemCount > 1) {
            int listHeight = 20 * this.itemCount;
            int top = this.y + this.height / 2 - listHeight / 2;

            for(int index = 0; index < this.itemCount; ++index) {
                int rowY = top + index * 20 + index + 1;
                if (index == this.selected) {
                    drawRoundBox(g, this.x - 30, rowY, 50, 20, 15203124, 5976064);
                } else {
                    drawRoundBox(g, this.x - 30, rowY, 50, 20, 16485684, 5976064);
                }

                TextDrawer.drawBorderedString(g, String.valueOf(index), this.x - 15, rowY + 2, 16776960, 0, 1);
            }
        }

        drawTiled(g, this.x, this.y + 15, this.width, this.height - 12, 7);
        g.setColor(15840610);
        // Painted after the body so the tab's lower edge blends into the body's top border.
        g.fillRect(this.x + this.width / 2 - titleWidth / 2 + 1, this.y + 15, titleWidth - 1, 5);
    }

    /**
     * Builds a horizontal box from a left cap (region 8), middle pieces (region 9) and a right cap
     * (region 10). Width is rounded to the nearest 10 and at least 3 pieces are used, so width 34
     * gives 3 pieces and 35 gives 4. Each piece sits at its index times the region width, so the
     * three regions need equal widths. The highlight is two nested outlines sized from region 8's
     * width times the piece count.
     */
    public static void drawBox(Graphics g, int x, int y, int width, boolean highlighted) {
        int segments;
        if ((segments = width / 10 + (width % 10 < 5 ? 0 : 1)) < 3) {
            segments = 3;
        }

        g.drawRegion(Resources.instance.uiImage, Resources.regions[8][0], Resources.regions[8][1], Resources.regions[8][2], Resources.regions[8][3], 0, x, y, 0);

        for(int segment = 1; segment < segments - 1; ++segment) {
            g.drawRegion(Resources.instance.uiImage, Resources.regions[9][0], Resources.regions[9][1], Resources.regions[9][2], Resources.regions[9][3], 0, x + segment * Resources.regions[9][2], y, 0);
        }

        g.drawRegion(Resources.instance.uiImage, Resources.regions[10][0], Resources.regions[10][1], Resources.regions[10][2], Resources.regions[10][3], 0, x + (segments - 1) * Resources.regions[10][2], y, 0);
        if (highlighted) {
            g.setColor(11361554);
            g.drawRect(x, y, segments * Resources.regions[8][2] - 1, Resources.regions[8][3] - 2);
            g.setColor(16055035);
            g.drawRect(x + 1, y + 1, segments * Resources.regions[8][2] - 3, Resources.regions[8][3] - 4);
        }

    }

    /**
     * Tiles the region over the area. An extra column or row is added when the remainder is at
     * least half a tile minus 1. With 10-pixel tiles, width 33 gives 3 columns and width 34 gives
     * 4.
     */
    public static void drawTiled(Graphics g, int x, int y, int width, int height, int region) {
        int columns = width / Resources.regions[region][2] + (width % Resources.regions[region][2] < Resources.regions[region][2] / 2 - 1 ? 0 : 1);
        int rows = height / Resources.regions[region][3] + (height % Resources.regions[region][3] < Resources.regions[region][3] / 2 - 1 ? 0 : 1);

        for(int column = 0; column < columns; ++column) {
            for(int row = 0; row < rows; ++row) {
                g.drawRegion(Resources.instance.uiImage, Resources.regions[region][0], Resources.regions[region][1], Resources.regions[region][2], Resources.regions[region][3], 0, x + column * Resources.regions[region][2], y + row * Resources.regions[7][3], 0);
            }
        }

        // Only regions 7 and 2 set an outline colour. Any other region is outlined in whatever
        // colour the Graphics already holds.
        if (region == 7) {
            g.setColor(13203757);
        }

        if (region == 2) {
            g.setColor(14457150);
        }

        // The outline covers every drawn tile, so it can extend past width or height when a column
        // or row was rounded up.
        g.drawRect(x, y, columns * Resources.regions[region][2] - 1, rows * Resources.regions[region][3] - 1);
    }

    /**
     * Paints the tabbed quick-chat box. Tabs before the selection are drawn in ascending order,
     * and tabs from the window's end down to the selection in descending order. The selected tab
     * is therefore painted last and overlaps its 10-pixel-spaced neighbours on both sides. The
     * body panel, the tab label, the selected ChatLog message and a fixed hint line follow.
     */
    public final void drawChat(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        drawTiled(g, this.x, this.y, this.width, this.height, 7);
        // After the loops this holds the last tab's slot. When the descending loop runs, that is
        // the selected tab, which the fill at the body join below uses.
        int offset = 0;

        for(int index = this.firstVisible; index < this.selected; ++index) {
            offset = index - this.firstVisible;
            sprite.drawFrame(4, this.x + 9 + offset * 10, this.y + 3, 0, g);
            g.setColor(16240268);
            g.fillRect(this.x + 17 + offset * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + offset * 10, this.y + 11, this.textWidth - 1, 10);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + offset * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + offset * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + offset * 10, this.y + 11, 1, this.y + 11);
        }

        int end;
        // The window ends at itemCount when all items fit, otherwise at firstVisible +
        // visibleCount. With 20 items, visibleCount 5 and firstVisible 3, tabs 3 to 7 are drawn.
        if ((end = this.itemCount) >= this.visibleCount) {
            end = this.visibleCount + this.firstVisible;
        }

        for(int index = end - 1; index >= this.selected; --index) {
            offset = index - this.firstVisible;
            drawRoundBox(g, this.x + 9 + offset * 10, this.y + 3, this.textWidth - 1, 10, 16240268, 14522675);
            if (index == this.selected) {
                sprite.drawFrame(4, this.x + 9 + offset * 10, this.y + 3, 0, g);
            }

            sprite.drawFrame(5, this.x + 9 + this.textWidth - 8 + offset * 10, this.y + 3, 0, g);
            g.setColor(16240268);
            g.fillRect(this.x + 17 + offset * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + offset * 10, this.y + 11, this.textWidth - 1, 7);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + offset * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + offset * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + offset * 10, this.y + 11, 1, this.y + 11);
        }

        drawTiled(g, this.x + 9, this.y + 18, this.width - 16, this.height - 31, 2);
        g.setColor(16240268);
        // Fills between the tab at slot offset and the body in the tab's fill colour.
        g.fillRect(this.x + 10 + offset * 10, this.y + 15, this.textWidth - 2, 5);
        // Centres the label on the selected tab's slot. With textWidth 70 and the selection two
        // slots past firstVisible, the centre is x + 9 + 35 + 20.
        drawShadowText(g, this.text, this.x + 9 + this.textWidth / 2 + (this.selected - this.firstVisible) * 10, this.y + 3 + 10 - 7, 16640197, 10241037, 1);
        // Clips to the message area so scrolling text is cut at the box's inner sides.
        g.setClip(this.x + 3, this.y + 17, MainCanvas.screenWidth - 2 * (this.x + 3), MainCanvas.screenHeight - 2 * this.y);
        // A missing chat entry or message skips only the text; the rest still draws.
        if (ChatLog.getInstance().getChat(this.selected) != null && ChatLog.getInstance().getChat(this.selected).message != null) {
            int messageWidth = TextDrawer.smallFont.stringWidth(ChatLog.getInstance().getChat(this.selected).message);
            // Messages wider than the box scroll back and forth
            if (this.width - 6 < messageWidth) {
                // scrollOffset moves one pixel per frame from 0 down to -scrollRange and back, and
                // the direction flips at each end. With width 150 and a 200-pixel message,
                // scrollRange is 70.
                int scrollRange = messageWidth - this.width + 20;
                if (this.scrollDir == 0) {
                    this.scrollDir = -1;
                }

                this.scrollOffset += this.scrollDir;
                if (this.scrollOffset <= -scrollRange || this.scrollOffset == 0) {
                    this.scrollDir = -this.scrollDir;
                }
            } else {
                // A message that fits resets scrolling, and the 0 direction makes the next long
                // message restart at -1 from its left edge.
                this.scrollOffset = 0;
                this.scrollDir = 0;
            }

            TextDrawer.drawSmallString(g, ChatLog.getInstance().getChat(this.selected).message, this.x + 15 + this.scrollOffset, this.y + 21, 10638336, 4);
        }

        g.setColor(14522675);
        // Style 1 is dotted. The two height-0 rectangles draw dotted rules, and stroke is set back
        // to solid afterwards so later drawing is not dotted.
        g.setStrokeStyle(1);
        g.drawRect(this.x + 9, this.y + 36, this.x + this.width - 15, 0);
        g.drawRect(this.x + 9, MainCanvas.screenHeight - MainCanvas.barHeight - 46, this.x + this.width - 17, 0);
        g.setStrokeStyle(0);
        int hintWidth = TextDrawer.smallFont.stringWidth("Click ph\u00edm * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.");
        int hintY = MainCanvas.screenHeight - MainCanvas.barHeight - 42;
        // Centres the hint in width - 6. A hint wider than that gives a negative offset and starts
        // left of x + 12.
        int hintOffset = (this.width - 6 - hintWidth) / 2;
        TextDrawer.drawSmallString(g, "Click ph\u00edm * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.", this.x + 12 + hintOffset, hintY, 10638336, 4);
    }

    /**
     * Fill and outline both use height + 10, so the shape reaches 10 pixels below y + height. With
     * height 20 the box spans 30 pixels.
     */
    private static void drawRoundBox(Graphics g, int x, int y, int width, int height, int fillColor, int borderColor) {
        g.setColor(fillColor);
        g.fillRoundRect(x, y, width, height + 10, 15, 15);
        g.setColor(borderColor);
        g.drawRoundRect(x, y, width, height + 10, 15, 15);
    }

    /**
     * Fills a rectangle with its 8-pixel corners left out, draws a 1-pixel border on the straight
     * edges, then draws four corner frames. The frame is style * 4 plus 0 to 3 for top-left,
     * top-right, bottom-left and bottom-right, so style 1 uses frames 4 to 7. Style 3 first lays
     * the stripe image along the top and draws frames 4 to 7 three pixels outside each corner.
     */
    public static void drawPanel(Graphics g, int x, int y, int width, int height, int fillColor, int borderColor, int style) {
        g.setColor(fillColor);
        g.fillRect(x + 8, y, width - 16, 8);
        g.fillRect(x + 8, y + height - 8, width - 16, 7);
        g.fillRect(x, y + 8, width, height - 16);
        int frame;
        if (style == 3) {
            for(frame = 1; frame < width - 1; frame += tileImage.getWidth()) {
                g.drawImage(tileImage, x + frame, y + 1, 0);
            }

            sprite.drawFrame(4, x - 3, y - 3, 0, g);
            sprite.drawFrame(5, x + width - 8 + 3, y - 3, 0, g);
            sprite.drawFrame(6, x - 3, y + height - 8 + 3, 0, g);
            sprite.drawFrame(7, x + width - 8 + 3, y + height - 8 + 3, 0, g);
        }

        g.setColor(borderColor);
        g.fillRect(x + 8, y, width - 16, 1);
        g.fillRect(x + 8, y + height - 1, width - 16, 1);
        g.fillRect(x, y + 8, 1, height - 16);
        g.fillRect(x + width - 1, y + 8, 1, height - 16);
        frame = 0 + (style << 2);
        sprite.drawFrame(frame, x, y, 0, g);
        frame = 1 + (style << 2);
        sprite.drawFrame(frame, x + width - 8, y, 0, g);
        frame = 2 + (style << 2);
        sprite.drawFrame(frame, x, y + height - 8, 0, g);
        frame = 3 + (style << 2);
        sprite.drawFrame(frame, x + width - 8, y + height - 8, 0, g);
    }

    public static void drawIcon(Graphics g, int x, int y) {
        g.drawRegion(Resources.instance.uiImage, Resources.regions[6][0], Resources.regions[6][1], Resources.regions[6][2], Resources.regions[6][3], 0, x, y, 0);
    }

    /**
     * Tiles region 1 one tile past the screen width so a partial last tile reaches the right edge.
     * Each non-null item's label is drawn at x 5, at centerX, or ending at screenWidth - 5. All
     * labels share one y, moved down by half the label font height minus 2.
     */
    public static void drawBottomBar(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
        int barY = MainCanvas.screenHeight - MainCanvas.barHeight - 1;

        for(int tile = 0; tile < MainCanvas.screenWidth / Resources.regions[1][2] + 1; ++tile) {
            g.drawRegion(Resources.instance.uiImage, Resources.regions[1][0], Resources.regions[1][1], Resources.regions[1][2], Resources.regions[1][3], 0, tile * Resources.regions[1][2], barY + 1, 0);
        }

        barY += (TextDrawer.labelFont.getHeight() >> 1) - 2;
        if (left != null) {
            drawShadowText(g, left.label, 5, barY, 16640197, 10241037, 4);
        }

        if (center != null) {
            drawShadowText(g, center.label, MainCanvas.centerX, barY, 16640197, 10241037, 1);
        }

        if (right != null) {
            drawShadowText(g, right.label, MainCanvas.screenWidth - 5, barY, 16640197, 10241037, 8);
        }

    }

    /**
     * The label box is 20 wide for text up to 15 pixels, otherwise text width plus 5. A 40-pixel
     * label gives 45, and drawRect then covers 46 pixels, since it spans width + 1.
     */
    public static void drawLabel(Graphics g, int x, int y, String text) {
        int labelWidth = 20;
        if (TextDrawer.labelFont.stringWidth(text) > 15) {
            labelWidth = TextDrawer.labelFont.stringWidth(text) + 5;
        }

        g.setColor(3968448);
        g.drawRect(x, y, labelWidth, 17);
        g.setColor(10216959);
        g.fillRect(x + 1, y + 1, labelWidth - 1, 16);
        TextDrawer.drawString(g, text, x + 3, y + 3, 0, 20);
    }

    /**
     * Paints the whole rectangle in borderColor, then fillColor one pixel in on each side, leaving
     * a 1-pixel border.
     */
    public static void drawFilledBox(Graphics g, int x, int y, int width, int height, int unusedColor, int fillColor, int borderColor) {
        g.setColor(borderColor);
        g.fillRect(x, y, width, height);
        g.setColor(fillColor);
        g.fillRect(x + 1, y + 1, width - 2, height - 2);
    }

    /**
     * With a title, draws a tiled frame, a title tab 10 pixels wider than the title text, an inner
     * region-2 panel from y + 25 and a 3-pixel strip joining them, then the shadowed title near
     * the tab's centre. Without a title, draws a rounded backgroundColor fill under the tiled
     * frame and an inner panel from y + 3.
     */
    public static void drawBubble(Graphics g, String title, int x, int y, int width, int height, int backgroundColor) {
        if (title != null) {
            drawTiled(g, x, y, width, height, 7);
            int titleWidth = 4 + TextDrawer.titleFont.stringWidth(title);
            drawRoundBox(g, x + 10, y + 3, 10 + TextDrawer.titleFont.stringWidth(title), 40, 16240268, 14522675);
            drawTiled(g, x + 10, y + 25, width - 10, height - 38, 2);
            g.setColor(16504729);
            g.fillRect(x + 11, y + 23, 9 + TextDrawer.titleFont.stringWidth(title), 3);
            drawShadowText(g, title, x + 12 + (titleWidth >> 1), y + 15, 16640197, 10241037, 3);
        } else {
            g.setColor(backgroundColor);
            g.fillRoundRect(x, y, width, height, 15, 15);
            drawTiled(g, x, y, width, height, 7);
            drawTiled(g, x + 10, y + 3, width - 6, height - 6, 2);
        }

    }

    /**
     * Uses the same region 1 tiles as the bottom bar, flipped vertically by TRANS_MIRROR_ROT180,
     * along the top edge.
     */
    public static void drawTopBar(Graphics g) {
        for(int tile = 0; tile < MainCanvas.screenWidth / Resources.regions[1][2] + 1; ++tile) {
            g.drawRegion(Resources.instance.uiImage, Resources.regions[1][0], Resources.regions[1][1], Resources.regions[1][2], Resources.regions[1][3], Sprite.TRANS_MIRROR_ROT180, tile * Resources.regions[1][2], 0, 0);
        }

    }

    /**
     * The copy one pixel lower is drawn first so the main text lands on top of it.
     */
    public static void drawShadowText(Graphics g, String text, int x, int y, int shadowColor, int textColor, int anchor) {
        TextDrawer.drawString(g, text, x, y + 1, shadowColor, anchor);
        TextDrawer.drawString(g, text, x, y, textColor, anchor);
    }

    /**
     * Draws an outer style-0 panel and an inner style-3 panel inset 3 pixels. Three ticks split
     * the inner width minus 3 into quarters, so width 106 puts them at x + 27, x + 51 and x + 75.
     * The bar icon is centred vertically at the left, with a 1-pixel line from its right edge at
     * mid-height.
     */
    public static void drawProgressBar(Graphics g, int x, int y, int width, int height) {
        drawPanel(g, x, y, width, height, 16764040, 14720571, 0);
        drawPanel(g, x + 3, y + 3, width - 6, height - 6, 16764040, 14720571, 3);
        g.setColor(14720571);
        g.fillRect(x + 3 + (width - 6 - 3) / 4, y + 3 + 1, 1, height - 6 - 2);
        g.fillRect(x + 3 + 2 * (width - 6 - 3) / 4, y + 3 + 1, 1, height - 6 - 2);
        g.fillRect(x + 3 + 3 * (width - 6 - 3) / 4, y + 3 + 1, 1, height - 6 - 2);
        g.drawImage(Resources.instance.barIcon, x, y + height / 2 - Resources.instance.barIcon.getHeight() / 2, 0);
        g.setColor(14720571);
        g.fillRect(x + Resources.instance.barIcon.getWidth(), y + height / 2, width - 3 - Resources.instance.barIcon.getWidth(), 1);
    }

    /**
     * Built from Resources.instance.cornerImage when the class initialises, so Resources.instance
     * must exist before ChatBox is first used.
     */
    private static SpriteSheet sprite = new SpriteSheet(Resources.instance.cornerImage, 8, 8);
    private static Image tileImage;
    private static ChatBox instance;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Index of the highlighted tab or row. It is public, so direct writes skip setText's window
     * adjustment.
     */
    public int selected;
    /**
     * Width of every tab: label width plus 10, at least 40. It only grows between setup calls.
     */
    private int textWidth;
    private String text = "";
    private int itemCount;
    public int firstVisible = 0;
    public int visibleCount;
    /**
     * Per-frame message scroll step: -1 or 1, or 0 after a message that fit.
     */
    private int scrollDir = -1;
    private int scrollOffset = 0;

    static {
        tileImage = Resources.instance.stripeImage;
        instance = null;
    }
}
