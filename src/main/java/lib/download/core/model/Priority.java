package lib.download.core.model;

/** Queue priority of a download. */
public enum Priority {
    NORMAL
}
