package game.sdk.core.report;

/**
 * Builds and sends a ReportEvent.
 */
public class EventBuilder extends ReportEvent {

    /** Sends action with the game's name, the tab and the card it was on. */
    public void report(int action, String gameName, String tab, String cardId) {
        setAction(action);
        put("gamename", gameName);
        put("tab", tab);
        put("card_id", cardId);
        report();
    }
}
