package unnamed;

/**
 * The settings panel. It opens on its options (mode 0); ToggleFlagAction leaves them (mode 1),
 * then closes the panel.
 */
public final class Settings extends Panel
{
    private static Settings instance;
    public int mode;

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    private Settings() {
        this.title = "Cài đặt";
        this.actionCommand = new MenuItem("Đóng", new ToggleFlagAction(this));
        this.options.addElement(this.actionCommand);
    }

    public final void onEnter() {
        this.optionsOpen = true;
        this.mode = 0;
        super.onEnter();
    }
}
