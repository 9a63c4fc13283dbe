package galralor.api.net;

import galralor.api.callback.SendCallback;

/**
 * Sends one encrypted record on the encrypt channel.
 */
public class SendTask extends Sender.UrgentSendTask {
    public SendTask(Sender sender, byte[] data, SendCallback callback) {
        super(sender, data, callback);
    }

    @Override
    public String channel() {
        return "encrypt";
    }
}
