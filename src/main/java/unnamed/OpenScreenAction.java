/*
 * When run, asks NetworkClient to request data for Session.userId.
 */
package unnamed;

final class OpenScreenAction implements Action {
    OpenScreenAction(Screen screen) {
    }

    public final void run() {
        NetworkClient.getInstance().requestData(Session.userId);
    }
}
