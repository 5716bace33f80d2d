// Part of the stand-in for the maker's device-risk SDK: the answer of a risk check.
package com.sw.risk.api.callback;

public interface RiskCallBack {

    void onCall(int score);

    void onError(String msg);
}
