package com.pritania.plugs;

public interface NormalCallBack {
    void onCall();

    /**
     * msg may be empty or null when there is no response or exception message.
     */
    void onError(String msg);
}
