package app.callback;

/**
 * Notified when a dialog closes.
 */
public interface DialogCallback {
    /**
     * @param s text the dialog hands back, empty when it has none
     * @param result which button closed the dialog, e.g. OK_RESULT or CANCEL_RESULT
     */
    void onResult(String s, int result);
}
