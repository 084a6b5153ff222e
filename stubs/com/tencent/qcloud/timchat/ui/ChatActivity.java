// Stand-in for Tencent IM's chat screen (com.tencent.qcloud.timchat), an outside service: a conversation with the
// target. Without an IM server, messages sent here are only listed on this screen.
package com.tencent.qcloud.timchat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.timchat.TIM_Business;

public class ChatActivity extends Activity {
    public static final String EXTRA_TARGET = "target";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TARGET));
        root.addView(title);
        ArrayAdapter<String> messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(messages);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            if (input.getText().length() == 0) return;
            // Sent lines live only in this adapter, so they are lost when the activity is
            // recreated, unlike Tencent IM, which sends them through its server and keeps the
            // conversation.
            messages.add(TIM_Business.getLoginUser() + ": " + input.getText());
            input.setText("");
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }
}
