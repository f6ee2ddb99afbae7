/*
 * Fires an activity-access report on a new named background thread and returns true at once,
 * before the request is sent or answered.
 */
package com.tornelia.GrandCasino.android.network;

public final class ActivityAccessLogger {
    public static boolean logActivityAccess(String baseUrl, String activityName, String functionId, String userId) {
        new Thread(null, new ActivityAccessTask(baseUrl, activityName, userId, functionId), "BackgroundSendActivityAccess").start();
        return true;
    }
}
