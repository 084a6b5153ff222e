// Stand-in for ShareSDK's share screen (com.mob.tools.MobUIShell), an outside service: lists the share targets of
// the OnekeyShare being shown (QQ, WeChat, Moments, Weibo and any custom entries); a pick shares to it and closes.
package com.mob.tools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class MobUIShell extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OnekeyShare share = OnekeyShare.showing();
        if (share == null) {
            finish();
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, share.targets()));
        list.setOnItemClickListener((parent, view, position, id) -> {
            share.shareTo(position, view);
            finish();
        });
        setContentView(list);
    }
}
