package unnamed;

/**
 * A home menu entry: opens its panel.
 */
final class OpenPanelAction implements Action
{
    private final Panel panel;

    OpenPanelAction(final Panel panel) {
        this.panel = panel;
    }

    public final void run() {
        this.panel.onEnter();
    }
}
