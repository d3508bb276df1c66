package com.belbetor.sdk.base;

/**
 * Marks the activity callback that wants key and touch events.
 */
public interface IJHToolsActivityEventCallback extends IJHToolsActivityCallback {
}
