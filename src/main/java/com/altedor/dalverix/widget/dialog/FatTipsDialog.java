/*
 * Tips popup in the common tips layout with a title, a description, an image and an OK button. The
 * caller can load an image by URL and registers one click listener on the description and the OK
 * button through setText. getTitle exposes the title view so the caller can fill it. dismiss is
 * ignored once the host activity is finishing or the dialog is hidden.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.ValidateUtil;

public class FatTipsDialog extends BaseBuryDialog {

    private TextView title;
    private TextView des;
    private TextView ok_button;
    private ImageView image;

    private Context mContext;
    private Activity mActivity;

    public FatTipsDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.common_tips_dialog);
        mContext = context;
        mActivity = (Activity) context;
        init();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
    }


    private void init() {

        title = (TextView) findViewById(R.id.fit_tips_title);
        des = (TextView) findViewById(R.id.fit_tips_des);
        ok_button = (TextView) findViewById(R.id.fit_tips_ok_button);
        image=findViewById(R.id.fit_tips_iv);
    }

    /**
     * Returns the live view, so callers set its text or style directly.
     */
    public TextView getTitle(){
        return title;
    }

    public void setText(String desUrl,View.OnClickListener listener) {
        // An empty URL leaves whatever image the layout already defines.
        if (ValidateUtil.isNotEmpty( desUrl)){
            ImageLoader.load(desUrl,image);
        }
        // Only the description and the button get the listener; the title and the image do not
        // report clicks.
        des.setOnClickListener(listener);
        ok_button.setOnClickListener(listener);
    }

    public void setText(View.OnClickListener listener) {
        // The empty string makes the overload above skip the image load.
        setText("",listener);
    }

    @Override
    public void dismiss() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
