/*
 * Stand-in for Mob SMSSDK's EventHandler (an SMS verification service): the app subclasses it to hear how a
 * request ended.
 */
package cn.smssdk;

public class EventHandler {

    public EventHandler() {
    }

    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; data: on success the
     * request's details (a HashMap with "country" and "phone"), on failure a Throwable.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
