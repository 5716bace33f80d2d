package com.pritania.entity;

/**
 * 风控检测结果（app/checkDeviceNew 返回解密后的内容）
 */
public class CheckDeviceBean {
    private int resultCode;
    private ResultBody resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public ResultBody getResultBody() {
        return resultBody;
    }

    @Override
    public String toString() {
        // Used for logging the check result. resultBody prints through its own toString.
        return "CheckDeviceBean{resultCode=" + resultCode + ", resultBody=" + resultBody + "}";
    }

    public static class ResultBody {
        //审核渠道
        private String channel;
        //是否开启广告
        private boolean open;
        //10 为风险设备
        private int type;

        public String getChannel() {
            return channel;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * 10 marks a risk device; this class gives no meaning to other values.
         */
        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "{channel=" + channel + ", open=" + open + ", type=" + type + "}";
        }
    }
}
