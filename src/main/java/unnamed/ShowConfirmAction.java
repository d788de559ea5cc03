/*
 * Opens the login screen's server menu with an OK item whose ConfirmAction stores the chosen
 * server and then registers.
 */
package unnamed;

final class ShowConfirmAction implements Action {
    final LoginScreen screen;

    ShowConfirmAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MenuItem okItem = new MenuItem("OK", new ConfirmAction(this));
        this.screen.showServerMenu(okItem);
    }
}
