package unnamed;

/**
 * The menu command: opens the screen's options list.
 */
final class MenuAction implements Action
{
    private final GameScreen screen;

    MenuAction(final GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.showOptionsMenu();
    }
}
