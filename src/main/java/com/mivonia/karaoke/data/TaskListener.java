/*
 * Callback pair for an operation that either succeeds or fails, carrying no data.
 */
package com.mivonia.karaoke.data;

public interface TaskListener {

    void onSuccess();
    void onFailure();
}
