/*
 * Runnable that posts one activity-access record as JSON and ignores the reply; because
 * WebServiceClient never caches the ActivityAccess endpoint, every run reaches the server.
 */
package com.tornelia.GrandCasino.android.network;

final class ActivityAccessTask implements Runnable {
    private String baseUrl;
    private String functionName;
    private String userId;
    private String functionId;

    ActivityAccessTask(String baseUrl, String functionName, String userId, String functionId) {
        this.baseUrl = baseUrl;
        this.functionName = functionName;
        this.userId = userId;
        this.functionId = functionId;
    }

    @Override
    public final void run() {
        WebServiceClient.postJson(baseUrl + "QA.asmx/ActivityAccess", "{\"functionName\":\"" + functionName + "\",\"userId\":\"" + userId + "\",\"functionId\":\"" + functionId + "\"}");
    }
}
