// Stand-in for com.iflytek.cloud.EvaluatorResult of iFlytek's MSC SDK (not served by any registry): the
// result XML of one evaluation.
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
