package com.pritania.core.red_chat.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.red_chat.util.SpRedChat;

/**
 * 红包群：机器人发到群里的消息，按时间先后
 */
public class RedChatActivity extends BaseActivity {

    /**
     * Built once, oldest message first; messages sent while the page is open appear only after
     * reopening.
     */
    @Override
    protected void initLayout() {
        initToolBar("红包群", "", null);
        LinearLayout llMsg = findViewById(R.id.ll_msg);
        // Holds at most MAX_MSG (50) entries; an empty store shows nothing.
        for (SpRedChat.Msg msg : SpRedChat.getMsgList()) {
            TextView tv = new TextView(this);
            tv.setPadding(30, 20, 30, 20);
            tv.setText(msg.name + "：" + msg.content);
            llMsg.addView(tv);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_chat;
    }
}
