/*
 * Shows a cached splash advert for a short time, then opens MainActivity, unless the user skips,
 * presses back or taps the advert to open its link instead. The advert JSON stored in preferences
 * drives the screen. A delayed Handler message, the countdown view's finish callback, the skip tap
 * and back all lead to toMain, which uses isJumped so that MainActivity is started at most once.
 */
package com.altedor.dalverix.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.GlideCacheUtil;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.imageview.ResizedImageView;
import com.renrira.widget.text.TextViewCommonTimer;

import java.io.File;

public class AdvertActivity extends BaseActivity {

    /**
     * Delay in milliseconds before the handler message calls toMain. The countdown view can also
     * finish and call toMain; whichever comes second returns early at isJumped.
     */
    private final int gotoLaterTime =3000;

    /**
     * Any message, whatever its what value, leads to toMain.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            toMain();
        }
    };

    /**
     * Set once navigation has happened, by toMain or by the advert tap, so no later trigger starts
     * MainActivity again.
     */
    private boolean isJumped =false;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, AdvertActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.advert_activity);

        ResizedImageView advertImg =findViewById(R.id.advert_img);
        TextViewCommonTimer textViewCommonTimer =findViewById(R.id.advert_jump);

        String json = PublicFunction.getPrefString("is_advert_load","");
        // With no stored advert the screen is skipped at once, before the timer or the delayed
        // message is set up.
        if (TextUtils.isEmpty(json)){
            toMain();
            return;
        }
        final AppAdvertBean advertBean = new Gson().fromJson(json,AppAdvertBean.class);


        textViewCommonTimer.setTimer(4, "",  "s 跳过", "",
                new TextViewCommonTimer.StatusListner() {
                    @Override
                    public void status(int type) {
                        toMain();
                    }
                });

        textViewCommonTimer.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toMain();
            }
        });


        advertImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advert link with request code 102. Pending messages are cleared and
                // isJumped is set, so the timer or back cannot also open MainActivity.
                WebActivity.gotoWeb(AdvertActivity.this,advertBean.adUrl, 102);
                mHandler.removeCallbacksAndMessages(null);
                isJumped =true;
                AdvertActivity.this.finish();
            }
        });

        // The picture is loaded from Glide's cached file for adPic, not from the network URL
        // directly.
        File file= GlideCacheUtil.getCacheFile2(advertImg,advertBean.adPic);
        GlideApp.with(advertImg).load(file).into(advertImg);

        //3秒后进入主页
        mHandler.sendEmptyMessageDelayed(0, gotoLaterTime);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        toMain();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending 3-second message so it cannot fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void toMain(){
        // Clearing messages first stops the delayed message from calling again after an earlier
        // trigger. For example, a skip tap at 1 s starts MainActivity, and a later timer callback
        // returns at the isJumped check.
        mHandler.removeCallbacksAndMessages(null);
        if (isJumped){
            return;
        }
        MainActivity.start(this);
        isJumped =true;
        this.finish();
    }
}
