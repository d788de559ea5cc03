/*
 * Loads every image once, from fixed resource paths in the application archive, when the class
 * sets up its single instance. A missing or unreadable image makes the constructor throw a
 * RuntimeException carrying the original exception text, so the class fails to initialise rather
 * than keeping a null image. drawIcon forwards to the icon sprite held by Resources, not to an
 * image loaded here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's images: the login background tiles and sprites, the logo, the checkbox sheet (12x12
 * cells: normal, selected, tick), the particles, the button and card slot backgrounds and the
 * icon sheet.
 */
public final class GameAssets
{
    public static final GameAssets instance = new GameAssets();
    public Image hillTile;
    public Image grassTile;
    public Image cloudTile;
    public Image groundTile;
    public Image leftSprite;
    public Image rightSprite;
    public Image midSprite;
    public Image bottomTile;
    public Image logo;
    public Image checkboxSheet;
    public Image[] particleImages;
    public Image buttonBackground;
    public Image slotBackground;

    private GameAssets() {
        try {
            this.hillTile = Image.createImage("/hill.png");
            this.grassTile = Image.createImage("/grass.png");
            this.cloudTile = Image.createImage("/cloud.png");
            this.groundTile = Image.createImage("/ground.png");
            this.leftSprite = Image.createImage("/left.png");
            this.rightSprite = Image.createImage("/right.png");
            this.midSprite = Image.createImage("/mid.png");
            this.bottomTile = Image.createImage("/bottom.png");
            this.logo = Image.createImage("/logo.png");
            this.checkboxSheet = Image.createImage("/checkbox.png");
            // The three particle images stay in fixed order, so indices 0 to 2 pick the variant.
            this.particleImages = new Image[] {Image.createImage("/particle0.png"), Image.createImage("/particle1.png"), Image.createImage("/particle2.png")};
            this.buttonBackground = Image.createImage("/buttonbg.png");
            this.slotBackground = Image.createImage("/slot.png");
        }
        catch (final Exception ex) {
            // Only the text of the original exception is carried over.
            throw new RuntimeException(ex.toString());
        }
    }

    public final void drawIcon(final Graphics graphics, final int icon, final int x, final int y, final int transform) {
        // transform is passed straight through as the sprite transform.
        Resources.instance.iconSprite.drawFrame(icon, x, y, transform, graphics);
    }
}
