package io.mpos.shared.accessories;

/** What is told about an accessory's connection and its traffic. */
public final class AccessoryCommunicationPlugins {
    private AccessoryCommunicationPlugins() {
    }

    public interface CommunicationListener {
        void onConnect(Object accessory);

        void onCommandSent(Object accessory, byte[] data);

        void onResponseReceived(Object accessory, byte[] data);

        void onDisconnected(Object accessory);
    }
}
