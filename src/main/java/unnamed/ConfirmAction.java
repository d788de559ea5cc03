package unnamed;

import main.SkyGardenMidlet;

final class ConfirmAction implements Action {
    private ShowConfirmAction owner;

    ConfirmAction(ShowConfirmAction owner) {
        this.owner = owner;
    }

    /**
     * The selection must be a ServerInfo. Host, port and address are stored and connecting is
     * cleared before doRegister runs.
     */
    public final void run() {
        ServerInfo server = (ServerInfo)ScreenManager.getInstance().getSelected();
        SkyGardenMidlet.serverHost = server.host;
        SkyGardenMidlet.serverPort = server.port;
        SkyGardenMidlet.serverAddress = server.host + ":" + server.port;
        ScreenManager.getInstance().hide();
        ServerConnection.getInstance().connecting = false;
        this.owner.screen.doRegister();
    }
}
