/*
 * Copies status, result and memo from the Map of an Alipay authorisation, then scans the result
 * string for result_code and auth_code. A null map or a null result leaves the affected fields
 * null.
 */
package com.eldedor.patient.util.alipay;

import java.util.Map;

/**
 * The result Map of an Alipay authorisation: resultStatus, result and memo; result_code and
 * auth_code are read from the "&"-separated result. removeBrackets strips their quotes.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // For result 'result_code="200"&auth_code="A1"' with removeBrackets, the pairs give
        // resultCode 200 and authCode A1; a pair without '=' is skipped.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Only the first '=' splits a pair, so a value that itself contains '=' keeps it.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = value.replace("\"", "").replace("{", "").replace("}", "");
            }
            // Keys are matched with startsWith on the whole pair, and a later pair for the same
            // key overwrites an earlier one.
            if (pair.startsWith("result_code")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
