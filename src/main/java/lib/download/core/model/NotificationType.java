package lib.download.core.model;

/** Whether a download shows a notification. */
public enum NotificationType {
    NO
}
