/*
 * Shows an introduction screen with a back-enabled toolbar, its title and no divider, one large
 * image, and a view that dials a fixed phone number when tapped.
 */
package com.altedor.dalverix.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.glideimageview.BigImageView;
import com.renrira.utils.PublicFunction;

public class DenatutionIntroduceActivity extends BaseActivity {

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, DenatutionIntroduceActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.denatution_introduce_activity);

        // The BaseUi helper supplies the toolbar; setBackAction(true) enables its back action.
        BaseUi baseUi =new BaseUi(this);
        baseUi.setBackAction(true);
        baseUi.getMyToolbar().setTitle("变型记");
        baseUi.getMyToolbar().setDividerGone(true);


        BigImageView introduceImg = this.findViewById(R.id.denatution_introduce_img);

        // The image receives the view's layout params cast to LinearLayout.LayoutParams, so the
        // view must sit in a LinearLayout or the cast throws.
        introduceImg.setImage(R.mipmap.denatution_introduce_bg
                , (LinearLayout.LayoutParams) introduceImg.getLayoutParams(),0);

        View view = this.findViewById(R.id.denatution_introduce_tel);
        // Dials through PublicFunction using the tapped view's context.
        view.setOnClickListener((View v) ->{ PublicFunction.dialTelephone(v.getContext(),"020-55501234"); });

    }


}
