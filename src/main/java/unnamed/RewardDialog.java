/*
 * Popup announcing a finished quest and its rewards: gold, dina, experience and any items.
 * setReward must run before the first paint or update, because it builds the message and sets the
 * size and centred position both use. setButton supplies the single button. Its label is painted
 * at the bottom, and its action runs when a pointer release lands there.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

public final class RewardDialog extends Popup {
    private String message;
    private int width;
    private int height;
    private int x;
    private int y;
    private int gold;
    private int dina;
    private int experience;
    private Vector items;

    public final void setButton(MenuItem button) {
        this.button = button;
    }

    /**
     * Height is 120, or 170 when items is non-empty. Width comes from MainCanvas.dialogWidth.
     */
    public final void setReward(int questId, int gold, int dina, int experience, Vector items) {
        this.message = "Nhi\u1ec7m v\u1ee5 " + questId + " ho\u00e0n th\u00e0nh";
        this.gold = gold;
        this.dina = dina;
        this.experience = experience;
        this.height = 120;
        this.items = items;
        if (this.items != null && this.items.size() > 0) {
            this.height += 50;
        }

        this.width = MainCanvas.dialogWidth;
        // Subtraction binds tighter than the shift, so the box is centred. On a 240-by-320 screen
        // with width 200 and no items it sits at (20, 100).
        this.x = MainCanvas.screenWidth - this.width >> 1;
        this.y = MainCanvas.screenHeight - this.height >> 1;
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChatBox.drawTiled(g, this.x, this.y, this.width, this.height, 7);
        int lineY = this.y + 20;
        int centerX = this.x + (this.width >> 1);
        ChatBox.drawShadowText(g, this.message, centerX, lineY, 16640197, 10241037, 3);
        lineY += 20;
        TextDrawer.drawString(g, "B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c ", centerX, lineY, 10241037, 3);
        lineY += 20;
        TextDrawer.drawString(g, "Gold: " + this.gold + " Dina: " + this.dina, this.x + 10, lineY, 10241037, 6);
        lineY += 20;
        TextDrawer.drawString(g, "Kinh nghi\u1ec7m: " + this.experience, this.x + 10, lineY, 10241037, 6);
        // Items run left to right in one row without wrapping. Each icon is drawn 10 pixels left
        // of the current x, its name 15 pixels further on, and a 20-pixel gap follows the name.
        int itemX = this.x + 15;
        lineY += 30;
        if (this.items != null) {
            int count = this.items.size();

            for(int index = 0; index < count; ++index) {
                Item item = (Item)this.items.elementAt(index);
                item.paintIcon(g, itemX - 10, lineY - 10);
                itemX += 15;
                String label = " " + item.name;
                TextDrawer.drawString(g, label, itemX, lineY, 10241037, 4);
                itemX += TextDrawer.titleFont.stringWidth(label) + 20;
            }
        }

        lineY = this.y + this.height - 20;
        TextDrawer.drawString(g, this.button.label, MainCanvas.centerX, lineY, 10241037, 1);
    }

    /**
     * The hit area is centred on the screen, label width plus 17 wide and 20 tall, where paint
     * draws the label. super.update runs every frame after the check.
     */
    public final void update() {
        if (MainCanvas.pointerReleased) {
            int buttonWidth = TextDrawer.labelFont.stringWidth(this.button.label) + 17;
            int buttonY = this.y + this.height - 20;
            if (this.button != null && MainCanvas.pointerInside(MainCanvas.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
                this.button.action.run();
            }
        }

        super.update();
    }
}
