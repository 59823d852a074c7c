/*
 * Stand-in for Umeng update's UpdateResponse (an update-check service): the details of an available update,
 * passed through to UmengUpdateAgent.showUpdateDialog. The stand-in never has one (it answers "no update").
 */
package com.umeng.update;

public class UpdateResponse {

    UpdateResponse() {
    }
}
