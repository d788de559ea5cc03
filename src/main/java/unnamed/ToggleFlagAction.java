/*
 * Back action for Settings: with options open, closes them and sets mode 1 on
 * Settings.getInstance(); otherwise closes the settings.
 */
package unnamed;

final class ToggleFlagAction implements Action {
    private Settings settings;

    ToggleFlagAction(Settings settings) {
        this.settings = settings;
    }

    public final void run() {
        if (this.settings.optionsOpen) {
            this.settings.optionsOpen = false;
            Settings.getInstance().mode = 1;
        } else {
            this.settings.close();
        }

    }
}
