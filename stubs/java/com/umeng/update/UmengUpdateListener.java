/*
 * Stand-in for Umeng update's UmengUpdateListener (an update-check service): hears the result of a check.
 * updateStatus: 0 an update is available, 1 none, 2 not on Wi-Fi, 3 time-out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
