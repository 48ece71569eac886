package com.sytadex.utils.components.gesture;

/**
 * Passed to GestureTracker with the listener; the frame passes null.
 */
public interface GestureFilter {
}
