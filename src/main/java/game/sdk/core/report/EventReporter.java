package game.sdk.core.report;

/**
 * The quit dialog's events: action (1 shown, 2 game clicked, 3 quit, 4 closed), the dialog's
 * type, where it came from and the event kind.
 */
public class EventReporter extends Reporter {
    public EventReporter() {
        super("cmgamesdk_quit");
    }

    public void reportAction(byte action) {
        put("action", action);
    }

    public void setType(byte type) {
        put("type", type);
    }

    public void setEvent(Byte event) {
        put("event", event);
    }

    public void report(byte action, byte type, String source, byte event) {
        reportAction(action);
        setType(type);
        put("source", source);
        setEvent(event);
        report();
    }
}
