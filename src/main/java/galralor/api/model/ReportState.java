package galralor.api.model;

/**
 * OPEN sends, SAVE_ONLY keeps events in the local caches, CLOSED drops them.
 */
public enum ReportState {
    OPEN, SAVE_ONLY, CLOSED
}
