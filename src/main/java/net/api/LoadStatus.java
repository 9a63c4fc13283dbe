package net.api;

/**
 * State of a load. Screens switch on the ordinal: 0 success, 1 error, 2 loading.
 */
public enum LoadStatus {
    SUCCESS, ERROR, LOADING
}
