/*
 * Shows one exercise's animated GIF together with its name and description. Callers go through
 * start(), which packs a VideoUrlBean and a list position into the intent. onCreate reads both
 * back, loads the GIF with Glide and uses the position only to pick a placeholder drawable by
 * name.
 */
package com.altedor.dalverix.module.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.sports.model.entity.VideoUrlBean;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.PublicFunction;

public class UserPlanGifActivity extends BaseActivity {

    private static final String EXTRA_FROM = "extra_from_type";
    private static final String EXTRA_POSITION = "extra_from_position";

    /**
     * The bean travels as a Serializable extra, so onCreate has to read it back with
     * getSerializableExtra under the same key.
     */
    public static void start(final Context context, VideoUrlBean videoBeans , int position) {
        Log.e("=======","===position==="+position);
        Intent intent = new Intent(context, UserPlanGifActivity.class);
        intent.putExtra(EXTRA_FROM, videoBeans);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_plan_gif);
        VideoUrlBean planDetailListBean= (VideoUrlBean) getIntent().getSerializableExtra(EXTRA_FROM);
        // Falls back to 0 when no position was passed, which gives the "bg_4m_gif_0" placeholder.
        int position=getIntent().getIntExtra(EXTRA_POSITION,0);
        new BaseUi(this).setBackAction(true);
        ImageView ivGif=findViewById(R.id.user_plan_gif_iv);
        TextView tvTitle=findViewById(R.id.user_plan_gif_title);
        TextView tvDes=findViewById(R.id.user_plan_gif_des);

        // The placeholder is looked up by resource name, so position 3 resolves the drawable
        // "bg_4m_gif_3". RESOURCE caching keeps the decoded result on disk rather than the source
        // file.
        GlideApp.with(ivGif)
                .asGif()
                .load(planDetailListBean.imgGif)
                .placeholder(PublicFunction.getResourcesFromString(this,"drawable","bg_4m_gif_"+position))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivGif);
        tvTitle.setText(planDetailListBean.name);
        tvDes.setText(planDetailListBean.descText);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
