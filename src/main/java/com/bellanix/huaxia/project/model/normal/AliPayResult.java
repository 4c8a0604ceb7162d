/*
 * Copies the resultStatus, result and memo entries of a string map into fields. Only resultStatus
 * has a getter, and toString joins all three in braces.
 */
package com.bellanix.huaxia.project.model.normal;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 resultStatus、result、memo）
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
