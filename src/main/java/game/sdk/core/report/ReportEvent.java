package game.sdk.core.report;

/**
 * A user action on the game list (action: 1 tab selected, 2 game clicked, 6 game shown, 14-17
 * half and video cards, 21 card clicked, 22-24 shortcut dialog, 23 share ...), with its category.
 */
public class ReportEvent extends Reporter {
    public ReportEvent() {
        super("cmgamesdk_event");
    }

    public ReportEvent setAction(int action) {
        put("action", action);
        return this;
    }

    public ReportEvent setCategory(int category) {
        put("category", category);
        return this;
    }
}
