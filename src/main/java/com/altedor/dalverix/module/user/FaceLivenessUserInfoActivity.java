/*
 * A face-liveness screen used like the reserver variant. start() requests the camera permission,
 * initialises FaceInit and opens it for a result with request code 17. If permission is refused,
 * the same settings dialog is shown. A successful detection returns result code 18 and finishes.
 * viewCreated adds nothing, so the layout is used as it is.
 */
package com.altedor.dalverix.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.baidu.idl.face.platform.init.FaceInit;
import com.altedor.dalverix.R;
import com.renrira.database.User;
import com.renrira.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FaceLivenessUserInfoActivity extends FaceLivenessActivity {

    @Override
    protected void viewCreated() {

    }

    public static void  start(Activity activity) {

        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(b -> {
           if(b){
               FaceInit.init(activity);
               // Request code 17 lets the caller's onActivityResult match the 18 returned on
               // success.
               activity.startActivityForResult(new Intent(activity, FaceLivenessUserInfoActivity.class), 17);
           }else {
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
        return R.layout.activity_face_liveness_userinfo_v3100;
    }


    @Override
    public void faceDetectSuccess(User user) {

        Intent intent = new Intent();
        // The empty intent carries no data; result code 18 alone signals that detection succeeded.
        setResult(18, intent);
        finish();
    }
}
