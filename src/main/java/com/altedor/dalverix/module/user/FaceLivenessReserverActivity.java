/*
 * A face-liveness screen that reports success back to its caller. It plugs into
 * FaceLivenessActivity by supplying the layout, the toolbar setup and the success handler. start()
 * first requests the camera permission through RxPermissions. If granted, it initialises FaceInit
 * and opens this screen for a result with request code 17. If refused, it shows a dialog that
 * either toasts a hint or opens the app's system details page. On a successful detection the
 * screen returns result code 18, so the caller sees the pair 17/18.
 */
package com.altedor.dalverix.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.baidu.idl.face.platform.init.FaceInit;
import com.altedor.dalverix.R;
import com.renrira.database.User;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FaceLivenessReserverActivity extends FaceLivenessActivity {

    @Override
    public void faceDetectSuccess(User user) {

        Intent intent = new Intent();
        // Result code 18 with an empty intent; the caller identifies the outcome from the code
        // alone.
        setResult(18, intent);
        finish();
    }

    @Override
    protected void viewCreated() {
        baseUi.getMyToolbar().setTitle("首次健身房的使用");
        baseUi.getMyToolbar().setDividerGone(true);
        ImageView imageView = (ImageView) findViewById(R.id.des_deposit);
        int[] size = PublicFunction.getScreenSize(FaceLivenessReserverActivity.this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Height is scaled from the first screen dimension at 450/1125. For example, 1080 gives
        // 1080*450/1125 = 432. Multiplying before dividing avoids losing precision in integer
        // math.
        params.height = size[0] * 450 / 1125;
        imageView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static void start(Activity activity) {
        // The permission subscription is not stored, so nothing here disposes of it.
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(b -> {
            if (b) {
                // The face SDK is initialised only after the permission is granted and before the
                // screen opens.
                FaceInit.init(activity);
                activity.startActivityForResult(new Intent(activity, FaceLivenessReserverActivity.class), 17);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("打开相机权限");
                builder.setMessage("应用正常运行需要获取相应的权限！");
                builder.setNegativeButton("取消", (dialog, which) -> {
                    ToastUtil.show("请打开相机权限使用此功能");
                });
                builder.setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    // Opens the settings page for this app's own package so the user can grant the
                    // camera permission there.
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
        return R.layout.activity_face_liveness_reserver_v3100;
    }
}
