package cn.obnezo.campus.callback;

/**
 * Callback interface that accepts an string array.
 */
public interface StringArrayCallback {
    /**
     * Delivers the loaded strings as an array, or an error resource id.
     */
    void onLoaded(String[] array);

    void onError(int errMsgId);
}
