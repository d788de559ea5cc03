package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The UI images. regions holds x, y, width, height rows into uiImage: 1 the bar tile, 2 the inner
 * panel tile, 6 the icon, 7 the frame tile, 8 to 10 the left, middle and right of a field box.
 */
public final class Resources
{
    public static final Resources instance = new Resources();
    public static final int[][] regions = {
        {0, 0, 8, 8}, {0, 0, 16, 20}, {16, 0, 10, 10}, {0, 0, 8, 8}, {0, 0, 8, 8}, {0, 0, 8, 8},
        {26, 0, 12, 12}, {38, 0, 10, 10}, {0, 20, 10, 18}, {10, 20, 10, 18}, {20, 20, 10, 18}};
    public Image uiImage;
    public Image arrowImage;
    public Image cornerImage;
    public Image stripeImage;
    public Image barIcon;
    public Image buttonImage;
    public SpriteSheet iconSprite;

    private Resources() {
        try {
            this.uiImage = Image.createImage("/ui.png");
            this.arrowImage = Image.createImage("/arrow.png");
            this.cornerImage = Image.createImage("/corner.png");
            this.stripeImage = Image.createImage("/stripe.png");
            this.barIcon = Image.createImage("/baricon.png");
            this.buttonImage = Image.createImage("/button.png");
            this.iconSprite = new SpriteSheet(Image.createImage("/icons.png"), 16, 16);
        }
        catch (final Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }
}
