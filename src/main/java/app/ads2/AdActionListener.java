/*
 * Callbacks for confirming or cancelling an action on the ad that getAdId identifies.
 */
package app.ads2;

public interface AdActionListener {
    void onConfirm();

    void onCancel();

    String getAdId();
}
