/*
 * A face-liveness screen whose outcome is broadcast rather than returned. start() runs the same
 * camera-permission flow as the other liveness screens but opens this one with a plain
 * startActivity. Both a successful detection and the toolbar skip button post event 135 with value
 * 10 on RxBus2 and then finish. Listeners therefore get the same signal whether the face was
 * recorded or skipped.
 */
package com.altedor.dalverix.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.baidu.idl.face.platform.init.FaceInit;
import com.altedor.dalverix.R;
import com.renrira.database.User;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FaceLivenessScaleActivity extends FaceLivenessActivity {

    @Override
    public void faceDetectSuccess(User user) {
        //关闭当前界面
        RxBus2.getIntanceBus().post(135, 10);
        finish();
    }

    @Override
    protected void viewCreated() {
        // Empty title; the only toolbar control added here is the skip button.
        baseUi.getMyToolbar().setTitle("");
        baseUi.getMyToolbar().setDividerGone(true);
        // Skipping posts the same bus event as success, so subscribers cannot tell the two apart.
        baseUi.getMyToolbar().setRightTextButton("暂时不录，跳过", 0xFFFF5679, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RxBus2.getIntanceBus().post(135, 10);
                finish();
            }
        });
    }

    public static void start(Activity activity) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                FaceInit.init(activity);
                // No request code is used, so the caller learns the outcome only through the
                // RxBus2 post.
                activity.startActivity(new Intent(activity, FaceLivenessScaleActivity.class));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("打开相机权限");
                builder.setMessage("应用正常运行需要获取相应的权限！");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    ToastUtil.show("请打开相机权限使用此功能");
                });
                builder.setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                });
                builder.create().show();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_face_liveness_scale_v3100;
    }
}
