package galralor.api.model;

/**
 * Which networks a batch flush may use: All sends on any connection, None never sends.
 */
public enum ReportScope {
    All, None
}
