package com.tornelia.GrandCasino.android.network;

final class ActivityAccessTask implements Runnable {
    private String baseUrl;
    private String functionName;
    private String userId;
    private String functionId;

    ActivityAccessTask(String baseUrl2, String functionName2, String userId2, String functionId2) {
        baseUrl = baseUrl2;
        functionName = functionName2;
        userId = userId2;
        functionId = functionId2;
    }

    @Override
    public final void run() {
        // The URL ends in "ActivityAccess", so postJson bypasses its cache and every run posts. A
        // null field is sent as the text "null".
        WebServiceClient.postJson(baseUrl + "QA.asmx/ActivityAccess", "{\"functionName\":\"" + functionName + "\",\"userId\":\"" + userId + "\",\"functionId\":\"" + functionId + "\"}");
    }
}
