/*
 * Three hooks that report a request's outcome: success, an error with a message, or cancellation.
 */
package com.talrilix.net;

public interface RequestCallback {
    public void onSuccess();

    public void onError(String message);

    public void onCancel();
}
