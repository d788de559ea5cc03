/*
 * Login screen that slides a logo and input fields into place over a prebuilt scenic background
 * with drifting particles, and turns key and pointer input into login, registration, password
 * recovery and a remember-password toggle. The constructor builds the background once, restores
 * saved credentials and starts a NetworkThread; onEnter and resetPositions move the fields and
 * logo off-screen so update eases them back each frame. selectedIndex and the registerMode and
 * forgotMode flags decide which field gets keys and which MenuItem is the action command. doLogin,
 * doRegister and validateAccount each connect to the midlet's host and port before sending.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.SkyGardenMidlet;

public final class LoginScreen extends GameScreen
{
    public static String accountName;
    public static String serverAddress;
    private static boolean debugMode = false;
    public InputField accountField;
    public InputField passwordField;
    public InputField confirmField;
    /**
     * 0 is the account row, 1 the password row, 2 the remember row; processInput wraps it within
     * 0..2 and update picks the command from it.
     */
    private int selectedIndex;
    /**
     * Resting x of all three fields, set once in the constructor; update eases each field toward
     * it from the -fieldX start that resetPositions sets.
     */
    private int fieldX;
    /**
     * Resting y of the logo, layoutHeight - 70; paint also places the field panel at targetY + 30.
     */
    private int targetY;
    /**
     * Follows the saved sg_oncheck value, where 0 means remember; doLogin writes it back.
     */
    boolean rememberPassword = false;
    boolean registerMode = false;
    boolean forgotMode = false;
    private MenuItem loginButton;
    private MenuItem rememberButton;
    private MenuItem registerButton;
    private MenuItem forgotButton;
    public Image backgroundImage;
    private Particle[] particles;
    /**
     * Logo bounce state: offset starts 40 px above rest and is added to the logo's y in paint,
     * direction is +1 or -1, and update stops changing them once velocity is negative.
     */
    private int bounceVelocity = 0;
    private int bounceOffset = -40;
    private int bounceDirection = 1;

    /**
     * Puts the logo back above the screen and the fields back to -fieldX so update replays the
     * slide-in, then runs the base onEnter and Startup.start().
     */
    public final void onEnter()
    {
        // Vị trí logo ban đầu nằm ngoài màn hình (trên đỉnh).
        GameScreen.screenY = -50;

        this.resetPositions();
        super.onEnter();

        Startup.start();
    }

    public static void exitApp()
    {
        // Ends the MIDlet through notifyDestroyed; nothing is saved here.
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    /**
     * Reorders the vector in place by swapping each index i with an index from
     * MathUtil.randomRange(0, size - 1); a vector of 0 or 1 element returns unchanged.
     */
    private static void shuffle(Vector vector) {
        if (vector.size() <= 1) {
            return;
        }
        
        for (int i = 0; i < vector.size(); i++) {
            Object o1 = vector.elementAt(i);
            final int j = MathUtil.randomRange(0, vector.size() - 1);
            final Object o2 = vector.elementAt(j);
            vector.setElementAt(o1, j);
            vector.setElementAt(o2, i);
        }
    }

    /**
     * Shows the stored server list, with a "Cập nhật" entry to refresh it. okItem is passed
     * through to pushMenu.
     */
    public final void showServerMenu(final MenuItem okItem) {
        ScreenManager.getInstance().setItems(AppData.getInstance().servers);
        final MenuItem updateItem = new MenuItem("Cập nhật", new RefreshMenuAction(this));
        ScreenManager.getInstance().pushMenu("Khu Vườn", updateItem, okItem, null);
    }

    /**
     * Starts the network thread, seeds 7 particles at random x, y at least 20 below the top, and a
     * kind that indexes particleImages, then paints the static scenery once into backgroundImage
     * so paint needs a single drawImage.
     */
    public LoginScreen() {
        new Thread(new NetworkThread(this)).start();
        this.particles = new Particle[7];
        for (int i = 0; i < 7; ++i) {
            this.particles[i] = new Particle(MathUtil.random(MainCanvas.width), MathUtil.random(MainCanvas.layoutHeight) + 20, Math.abs(MathUtil.random(2)) % 3);
        }
        final Image hill = GameAssets.instance.hillTile;
        final Image grass = GameAssets.instance.grassTile;
        final Image cloud = GameAssets.instance.cloudTile;
        final Image ground = GameAssets.instance.groundTile;
        // Image height is two hill rows, one grass row and half a ground tile; example with hill
        // 20, grass 16, ground 30: 40 + 16 + 15 = 71.
        final int height = (hill.getHeight() << 1) + grass.getHeight() + ground.getHeight() / 2;
        this.backgroundImage = Image.createImage(MainCanvas.width, height);
        final Graphics graphics = this.backgroundImage.getGraphics();
        final int width = ground.getWidth();
        for (int tileX = 0; tileX < MainCanvas.width; tileX += width) {
            graphics.drawImage(ground, tileX, 0, 0);
        }
        // Grass starts halfway down the ground row and covers its lower half.
        int grassY = ground.getHeight() / 2;
        final int width2 = grass.getWidth();
        for (int tileX = 0; tileX < MainCanvas.width; tileX += width2) {
            graphics.drawImage(grass, tileX, grassY, 0);
        }
        // Clouds are placed so their bottom edge meets the grass row's bottom edge.
        int cloudY = grassY + grass.getHeight() - cloud.getHeight();
        graphics.drawImage(cloud, -10, cloudY, 0);
        graphics.drawImage(cloud, -10 + cloud.getWidth(), cloudY, 0);
        graphics.drawImage(cloud, MainCanvas.width - cloud.getWidth() / 2, cloudY, 0);
        int hillY;
        // spriteY keeps the top of the first hill row, where the three sprites are placed; hillY
        // advances per row.
        int spriteY = hillY = cloudY + cloud.getHeight();
        final int width3 = hill.getWidth();
        for (int row = 0; row < 2; ++row) {
            for (int tileX = 0; tileX < MainCanvas.width; tileX += width3) {
                graphics.drawImage(hill, tileX, hillY, 0);
            }
            hillY += hill.getHeight();
        }
        graphics.drawImage(GameAssets.instance.leftSprite, 20, spriteY, 0);
        graphics.drawImage(GameAssets.instance.rightSprite, MainCanvas.rightEdge, spriteY - 3, 0);
        graphics.drawImage(GameAssets.instance.midSprite, MainCanvas.rightEdge / 2, spriteY + 3, 0);
        final Image bottomTile = GameAssets.instance.bottomTile;
        // Bottom tiles sit 2 px above the image's bottom edge and run from MainCanvas.startX to
        // the right edge.
        final int bottomY = height - bottomTile.getHeight() - 2;
        final int width4 = bottomTile.getWidth();
        for (int l = MainCanvas.startX; l < MainCanvas.width; l += width4) {
            graphics.drawImage(bottomTile, l, bottomY, 0);
        }
        this.targetY = MainCanvas.layoutHeight - 70;
        // Vị trí logo ban đầu nằm ngoài màn hình (trên đỉnh).
        GameScreen.screenY = -50;

        int width5;
        // Field width is screen width minus 30, clamped to 70..99; example: width 240 gives 210,
        // clamped to 99, so fieldX = ((240 - 99) >> 1) + 20 = 90.
        if ((width5 = MainCanvas.width - 30) < 70) {
            width5 = 70;
        }
        if (width5 > 99) {
            width5 = 99;
        }
        System.out.println(MainCanvas.width + " " + MainCanvas.height);
        this.fieldX = (MainCanvas.width - width5 >> 1) + 20;
        // Screens 200 px wide or less override both: width 80 and, for a 176 px screen, fieldX =
        // ((176 - 80) >> 1) + 10 = 58.
        if (MainCanvas.width <= 200) {
            width5 = 80;
            this.fieldX = (MainCanvas.width - 80 >> 1) + 10;
        }
        (this.accountField = new InputField()).y = MainCanvas.layoutHeight - GameScreen.lineHeight - 10;
        this.accountField.width = width5 - 15;
        this.accountField.height = GameScreen.lineHeight + 2;
        this.accountField.focused = true;
        this.accountField.setInputMode(3);
        // midlet and owner are static on InputField, so all three fields share them.
        InputField.midlet = SkyGardenMidlet.instance;
        InputField.owner = MainCanvas.canvas;
        (this.passwordField = new InputField()).y = MainCanvas.layoutHeight - 5;
        this.passwordField.width = width5 - 15;
        this.passwordField.height = GameScreen.lineHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        (this.confirmField = new InputField()).y = MainCanvas.layoutHeight + 19;
        this.confirmField.width = width5 - 15;
        this.confirmField.height = GameScreen.lineHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputMode(2);
        // sg_oncheck 0 turns remembering on, matching what doLogin saves; any other value turns it
        // off.
        if (MathUtil.readInt("sg_oncheck") == 0) {
            this.rememberPassword = true;
        }
        else {
            this.rememberPassword = false;
        }
        // Saved account and password load regardless of the flag; when remembering was off,
        // doLogin stored empty strings.
        this.accountField.setText(MathUtil.readString("sg_onac"));
        this.passwordField.setText(MathUtil.readString("sg_onpass"));
        // resetPositions reads fieldX, so it must run after fieldX is final.
        this.resetPositions();
        this.selectedIndex = 0;
        // Screens 160 px wide or less get the short label.
        this.loginButton = new MenuItem((MainCanvas.width > 160) ? "Đăng nhập" : "ĐN", new LoginMenuAction(this));
        this.rememberButton = new MenuItem("Nhớ", new RememberMenuAction(this));
        this.menuCommand = new MenuItem("Menu", new MenuAction(this));
        this.registerButton = new MenuItem("Đăng ký", new ShowConfirmAction(this));
        this.forgotButton = new MenuItem("Quên mật khẩu", new ForgotMenuAction(this));
        // The login button is only the starting command; update reassigns actionCommand every
        // frame from the mode flags.
        this.actionCommand = this.loginButton;
        this.focusTarget = this.accountField.focusable;
    }

    /**
     * Sends a register request only when all three fields are non-empty, every account character
     * passes InputField.isValidChar and the password equals the confirmation; each failed check
     * shows a message and returns without connecting.
     */
    protected final void doRegister() {
        if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals("")) {
            char[] cs;
            for (int length = (cs = this.accountField.getText().toCharArray()).length, i = 0; i < length; ++i) {
                if (!InputField.isValidChar(cs[i])) {
                    MainCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }
            if (!this.passwordField.getText().equals(this.confirmField.getText())) {
                MainCanvas.showMessage("Mật khẩu không chính xác");
                return;
            }
            ServerConnection.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            NetworkClient.getInstance().setServerAddress(SkyGardenMidlet.serverAddress);
            NetworkClient.getInstance().register(this.accountField.getText(), this.passwordField.getText());
            return;
        }
        MainCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
    }

    /**
     * In register mode the menu holds only the login entry and exit; otherwise register, forgot
     * password, update, clear data and about, with exit last in both cases; it opens at index 0.
     */
    protected final void showOptionsMenu() {
        final Vector<MenuItem> vector = new Vector<>();
        if (this.registerMode) {
            vector.addElement(new MenuItem("Đăng nhập", new LoginSubmitAction(this)));
        }
        else {
            vector.addElement(new MenuItem("Đăng ký", new RegisterOpenAction(this)));
            vector.addElement(new MenuItem("Quên mật khẩu", new ForgotOpenAction(this)));
            vector.addElement(new MenuItem("Cập nhật", new UpdateOpenAction(this)));
            vector.addElement(new MenuItem("Xóa dữ liệu", new ClearDataAction(this)));
            vector.addElement(new MenuItem("Giới thiệu", new AboutAction(this)));
        }
        vector.addElement(new MenuItem("Thoát", new ExitMenuAction(this)));
        MainCanvas.menu.showMenu(vector, 0);
    }

    /**
     * The connection and login request go out before the remember choice is saved; remembering on
     * stores sg_oncheck 0 plus both texts, otherwise 1 and empty strings, so the next constructor
     * loads blank fields.
     */
    protected final void doLogin() {
        if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0) {
            MainCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        MainCanvas.showBusy("Xin chờ");
        ServerConnection.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
        NetworkClient.getInstance().setServerAddress(SkyGardenMidlet.serverAddress);
        NetworkClient.getInstance().login(this.accountField.getText(), this.passwordField.getText(), SkyGardenMidlet.version);
        if (this.rememberPassword) {
            MathUtil.saveInt("sg_oncheck", 0);
            MathUtil.saveString("sg_onac", MainCanvas.loginScreen.accountField.getText());
            MathUtil.saveString("sg_onpass", MainCanvas.loginScreen.passwordField.getText());
            return;
        }
        MathUtil.saveInt("sg_oncheck", 1);
        MathUtil.saveString("sg_onac", "");
        MathUtil.saveString("sg_onpass", "");
    }

    public final void update()
    {
        if (this.accountField.x != this.fieldX) {
            // Each frame moves the field half the remaining gap toward fieldX, the +1 rounding odd
            // gaps up; example from -90 toward 90: (180 + 1) >> 1 = 90, so x becomes 0.
            this.accountField.x += this.fieldX - this.accountField.x + 1 >> 1;
        }
        if (this.passwordField.x != this.fieldX) {
            this.passwordField.x += this.fieldX - this.passwordField.x >> 1;
        }
        if (this.confirmField.x != this.fieldX) {
            this.confirmField.x += this.fieldX - this.confirmField.x + 1 >> 1;
        }
        this.accountField.update();
        this.passwordField.update();
        // The confirm field takes input updates only in register mode, the only mode in which
        // paint draws it.
        if (this.registerMode) {
            this.confirmField.update();
        }
        if (this.targetY != GameScreen.screenY) {
            // The logo eases the same way, halving its distance to targetY each frame.
            GameScreen.screenY += this.targetY - GameScreen.screenY >> 1;
        }
        // Cập nhật nút lệnh tùy theo trạng thái.
        // - forgotMode: Quên mật khẩu
        // - registerMode: Đăng ký
        // - selectedIndex == 2: Nhớ mật khẩu
        // - mặc định: Đăng nhập
        if (this.forgotMode) {
            this.actionCommand = this.forgotButton;
        }
        else if (this.registerMode) {
            this.actionCommand = this.registerButton;
        }
        else if (this.selectedIndex == 2) {
            this.actionCommand = this.rememberButton;
            if (this.rememberPassword) {
                this.actionCommand.label = "Không";
            }
            else {
                this.actionCommand.label = "Nhớ";
            }
        }
        else {
            this.actionCommand = this.loginButton;
        }
        // Velocity grows by 2 per frame toward rest; example from -40: -40, -38, -34, -28, -20,
        // -10, then +2, where direction flips and velocity drops by 4.
        if (this.bounceVelocity >= 0) {
            this.bounceOffset += this.bounceDirection * this.bounceVelocity;
            this.bounceVelocity += this.bounceDirection << 1;
            if (this.bounceVelocity <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }
            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.bounceVelocity -= 4;
            }
        }
        // Particles drift left by kind + 1 px per frame; past x -50 they wrap to 20 px beyond the
        // right edge at a new random y, with kind now taken % 2.
        for (int i = 0; i < 7; ++i) {
            final Particle particle = this.particles[i];
            particle.x -= particle.kind + 1;
            if (particle.x < -50) {
                particle.x = MainCanvas.width + 20;
                particle.y = MathUtil.random(MainCanvas.layoutHeight) + 20;
                particle.kind = Math.abs(MathUtil.random(2)) % 2;
            }
        }
        GameScreen.updateAnimations();
    }

    /**
     * Draws the sky fill, the prebuilt background anchored above bottomMargin, particles, logo,
     * HUD, field panel, fields, labels, remember checkbox and version text, and calls super.paint
     * last.
     */
    public final void paint(final Graphics graphics) {
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        // Cancels any translation so the following coordinates are absolute screen positions.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.drawImage(this.backgroundImage, 0, MainCanvas.height - this.backgroundImage.getHeight() - MainCanvas.bottomMargin, 0);
        for (int i = 0; i < 7; ++i) {
            final Particle particle = this.particles[i];
            graphics.drawImage(GameAssets.instance.particleImages[particle.kind], particle.x, particle.y, 3);
        }
        // The panel's left edge sits 68 px left of the account field, 48 on screens up to 200 px,
        // and its width width - 2 * i leaves the same margin on the right.
        int i = this.accountField.x - 68;
        if (MainCanvas.width <= 200) {
            i = this.accountField.x - 48;
        }
        graphics.drawImage(GameAssets.instance.logo, MainCanvas.rightEdge, GameScreen.screenY + this.bounceOffset, 3);

        GameScreen.drawHud(graphics);

        ChatBox.drawTiled(graphics, i, this.targetY + 30, MainCanvas.width - (i << 1), 98, 7);
        accountField.x += 12;
        passwordField.x += 12;
        confirmField.x += 12;
        this.accountField.draw(graphics);
        // Forgot mode hides the password field; register mode adds the confirm field.
        if (!this.forgotMode) {
            this.passwordField.draw(graphics);
        }
        if (this.registerMode) {
            this.confirmField.draw(graphics);
        }
        graphics.setClip(0, 0, MainCanvas.width, MainCanvas.height);
        int n2;
        if (MainCanvas.width > 200) {
            // Each label is drawn twice, 1 px apart, in two colors; wide screens use full labels
            // about 72 to 75 px left of the field, narrow screens short labels 35 px left.
            TextDrawer.drawText(graphics, "Tài khoản MZ", accountField.x - 75, accountField.y + 5, 16640197, 0);
            TextDrawer.drawText(graphics, "Tài khoản MZ", accountField.x - 75, accountField.y + 4, 10241037, 0);
            if (!this.forgotMode) {
                TextDrawer.drawText(graphics, "Mật khẩu", passwordField.x - 72, passwordField.y + 5, 16640197, 0);
                TextDrawer.drawText(graphics, "Mật khẩu", passwordField.x - 72, passwordField.y + 4, 10241037, 0);
            }
            if (this.registerMode) {
                TextDrawer.drawText(graphics, "Nhập lại", confirmField.x - 72, confirmField.y - 2, 16640197, 0);
                TextDrawer.drawText(graphics, "Nhập lại", confirmField.x - 72, confirmField.y - 3, 10241037, 0);
                TextDrawer.drawText(graphics, "Mật khẩu", confirmField.x - 72, confirmField.y + 12, 16640197, 0);
                TextDrawer.drawText(graphics, "Mật khẩu", confirmField.x - 72, confirmField.y + 11, 10241037, 0);
            }
            // n2 shifts the remember checkbox and its text 10 px right on wide screens.
            n2 = 10;
        }
        else {
            TextDrawer.drawText(graphics, "TK:", accountField.x - 35, accountField.y + 5, 16640197, 0);
            TextDrawer.drawText(graphics, "TK:", accountField.x - 35, accountField.y + 4, 10241037, 0);
            if (!this.forgotMode) {
                TextDrawer.drawText(graphics, "MK:", passwordField.x - 35, passwordField.y + 5, 16640197, 0);
                TextDrawer.drawText(graphics, "MK:", passwordField.x - 35, passwordField.y + 4, 10241037, 0);
            }
            if (this.registerMode) {
                TextDrawer.drawText(graphics, "NL", confirmField.x - 35, confirmField.y - 2, 16640197, 0);
                TextDrawer.drawText(graphics, "MK", confirmField.x - 35, confirmField.y + 12, 16640197, 0);
                TextDrawer.drawText(graphics, "NL", confirmField.x - 35, confirmField.y - 3, 10241037, 0);
                TextDrawer.drawText(graphics, "MK", confirmField.x - 35, confirmField.y + 11, 10241037, 0);
            }
            n2 = 0;
        }
        // The remember row shows only outside register and forgot modes.
        if (!this.registerMode && !this.forgotMode) {
            // Sheet rows are 12 px tall: row 0 or 1 depending on whether the remember row is
            // selected, with row 2 (y 24) drawn over it while remembering is on.
            graphics.drawRegion(GameAssets.instance.checkboxSheet, 0, ((this.selectedIndex == 2) ? 1 : 0) * 12, 12, 12, 0, accountField.x - 30 + n2, confirmField.y + 11, 20);
            if (this.rememberPassword) {
                graphics.drawRegion(GameAssets.instance.checkboxSheet, 0, 24, 12, 12, 0, accountField.x - 30 + n2, confirmField.y + 11, 20);
            }
            TextDrawer.drawText(graphics, "Nhớ thông tin", accountField.x - 15 + n2, confirmField.y + 11, 16640197, 0);
            TextDrawer.drawText(graphics, "Nhớ thông tin", accountField.x - 15 + n2, confirmField.y + 10, 10241037, 0);
        }
        final String version = SkyGardenMidlet.version;
        final int versionWidth = TextDrawer.font.stringWidth(version);
        // The x places the version text from width - its width + 20, with the top at y 2.
        TextDrawer.drawText(graphics, version, MainCanvas.width - versionWidth + 20, 2, 16776960, 0, 24);
        super.paint(graphics);
    }

    public final void processInput() {
        if (MainCanvas.pointerPressed) {
            int n = 0;
            if (MainCanvas.width > 200) {
                n = 10;
            }
            // Remember-row hit box: x from fieldX - 30, plus 10 on screens over 200 px, y
            // layoutHeight + 31, 93 by 12 px; the first tap selects the row, a tap while it is
            // already selected runs the toggle, except in register mode.
            if (MainCanvas.pointerInside(this.fieldX - 30 + n, MainCanvas.layoutHeight + 31, 93, 12)) {
                if (!this.registerMode && this.selectedIndex == 2) {
                    this.rememberButton.action.run();
                }
                else {
                    this.selectedIndex = 2;
                }
            }
            else if (MainCanvas.pointerInside(this.accountField.x, this.accountField.y, this.accountField.width, this.accountField.height)) {
                this.focusTarget = this.accountField.focusable;
            }
            else if (MainCanvas.pointerInside(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
                this.focusTarget = this.passwordField.focusable;
            }
            else if (MainCanvas.pointerInside(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
                this.focusTarget = this.confirmField.focusable;
            }
        }
        // keyStates[2] moves the selection back and keyStates[8] forward, wrapping within 0..2;
        // example: 0 moved back becomes 2.
        if (MainCanvas.keyStates[2]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
        }
        else if (MainCanvas.keyStates[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex > 2) {
                this.selectedIndex = 0;
            }
        }
        if (MainCanvas.keyStates[2] || MainCanvas.keyStates[8]) {
            // After a move the keys are cleared and the focused flags are set to match
            // selectedIndex.
            MainCanvas.clearKeys();
            if (this.selectedIndex == 1) {
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.focusTarget = this.passwordField.focusable;
            }
            else if (this.selectedIndex == 0) {
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.focusTarget = this.accountField.focusable;
            }
            else {
                // On the remember row every field loses focus; only in register mode does the
                // confirm field take focus, otherwise focusTarget keeps its earlier value.
                this.accountField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.confirmField.focused = true;
                    this.focusTarget = this.confirmField.focusable;
                }
            }
        }
        super.processInput();
    }

    /**
     * Key codes go to the first focused field in account, password, confirm order, the confirm
     * field only in register mode; the base handler always runs afterwards.
     */
    public final void handleKey(final int n) {
        if (this.accountField.focused) {
            this.accountField.handleKey(n);
        }
        else if (this.passwordField.focused) {
            this.passwordField.handleKey(n);
        }
        else if (this.registerMode && this.confirmField.focused) {
            this.confirmField.handleKey(n);
        }
        super.handleKey(n);
    }

    /**
     * Sets all three fields to x = -fieldX, the start point update eases from.
     */
    public final void resetPositions() {
        this.accountField.x = -this.fieldX;
        this.passwordField.x = -this.fieldX;
        this.confirmField.x = -this.fieldX;
    }

    /**
     * The message is followed by the current account and password text.
     */
    public final void confirmAccount(final String message, final String title) {
        SkyGardenMidlet.showConfirm(message + " " + this.accountField.getText() + " " + this.passwordField.getText(), title, new OkCallback(this), new CancelCallback(this));
    }

    /**
     * Opens a socket to SkyGardenMidlet.listServer, writes the int 1, then reads a count followed
     * by that many name, host and port records. Streams and socket close in finally, and an
     * IOException is rethrown unchecked, so on failure the busy message is not dismissed by this
     * method.
     */
    static void fetchServerList() {
        MainCanvas.showBusy("Xin chờ");
        System.out.println("----------------- " + SkyGardenMidlet.listServer + "---------------------");
        try {
            final SocketConnection socketConnection = (SocketConnection)Connector.open("socket://" + SkyGardenMidlet.listServer);
            DataOutputStream dataOutputStream = null;
            DataInputStream dataInputStream = null;
            try {
                (dataOutputStream = socketConnection.openDataOutputStream()).writeInt(1);
                dataOutputStream.flush();
                dataInputStream = socketConnection.openDataInputStream();
                final int count = dataInputStream.readInt();
                // The list is created on first use; removeAllElements then drops earlier entries
                // so the new records replace them.
                if (AppData.getInstance().servers == null) {
                    AppData.getInstance().servers = new Vector<>();
                }
                AppData.getInstance().servers.removeAllElements();
                for (int i = 0; i < count; ++i) {
                    final ServerInfo server = new ServerInfo();
                    server.name = dataInputStream.readUTF();
                    server.host = dataInputStream.readUTF();
                    server.port = dataInputStream.readInt();
                    AppData.getInstance().servers.addElement(server);
                }
                // The order is randomized, then saved and the previous screen restored, so the
                // menu's server order differs between fetches.
                shuffle(AppData.getInstance().servers);
                AppData.getInstance().save();
                MainCanvas.restoreScreen();
            }
            finally {
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                socketConnection.close();
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
            }
        }
        catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Needs only a non-empty account field; it connects and sends requestPassword, which takes no
     * arguments.
     */
    static void validateAccount(LoginScreen screen) {
        if (screen.accountField.getText().equals("")) {
            MainCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        ServerConnection.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
        NetworkClient.getInstance().setServerAddress(SkyGardenMidlet.serverAddress);
        NetworkClient.getInstance().requestPassword();
    }

    // Ném lại ngoại lệ kiểm tra mà không cần khai báo throws.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept a checked exception here, and the
        // RuntimeException return type lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
