/*
 * Shows an app-update prompt built from an AppUpdate passed as an extra, and starts the update by
 * handing the APK link to a browser once storage permissions are granted. start checks and
 * rate-limits launches. onCreate fills the title, update points and buttons according to isForce.
 * The confirm button runs through requestPermission, onRequestPermissionsResult and, after a
 * refusal, retryRequestPermission, all reporting to the shared onPermissionsCallback field. A
 * second path through DownloadManager enqueues the file, polls progress on handler1 every 300 ms
 * and installs the file when the completion broadcast for the stored downloadId arrives; onDestroy
 * tears down both the polling and the receiver.
 */
package com.altedor.dalverix.module.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.http.AppUpdate;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.utils.WeakHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateActivity extends AppCompatActivity {

    public final static int HANDLE_DOWNLOAD =1;
    /**
     * Intent key under which start stores the AppUpdate and onCreate reads it back.
     */
    private final static String Extra ="extra";

    //模拟网址
    private static String apkUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.altedor.dalverix";

    private AppUpdate appUpdate;

    /**
     * Static, so the 2-second debounce in start holds across all calls and instances rather than
     * per activity.
     */
    private static long enterTime;

    //============下载=============
    private DownloadManager manager;
    /**
     * Held so unregisterBroadcast can remove the same receiver; null means none is registered.
     */
    private DownLoadCompleteBroadcast downLoadBroadcast;
    //下载ID
    private long downloadId;
    /**
     * Runs progressRunnable; clearing its callbacks is what stops the polling loop.
     */
    private WeakHandler handler1 =new WeakHandler();
    /**
     * Set when the browser is opened, so repeated confirm taps show a toast instead of launching
     * again; onResume resets it.
     */
    private boolean isDownLoad =false;
    //===========

    //======通知===========
    /**
     * 通知相关的管理工具
     */
    private NotificationManager mNotificationManager;
    /**
     * 通知栏事件对象
     */
    private Notification mNotification;
    //===========================

    public static void start(Activity activity, AppUpdate upgrade){

        // Rejects a null update, or one without an APK link, with a toast before any debounce
        // state is touched.
        if (upgrade==null || ValidateUtil.isEmpty(upgrade.apkUrl)){
            ToastUtil.show("App更新接口数据异常");
            return;
        }

        // A call within 2000 ms of the last accepted one does nothing. For example, calls at 0 ms
        // and 1500 ms launch once, while a call at 2500 ms passes the check. enterTime is updated
        // before the optional-update check, so even a call skipped there restarts the window.
        if (System.currentTimeMillis()-enterTime >2000){
            enterTime =System.currentTimeMillis();
            //如果已经显示,不需要重复显示
            if (MainActivity.isShowUpdate && upgrade.isForce==2){
                return;
            }
            // The flag is set before launching, so a later optional update (isForce 2) is not
            // shown while it stays set; a forced one still launches.
            MainActivity.isShowUpdate =true;
            Intent intent =new Intent(activity, AppUpdateActivity.class);
            // AppUpdate travels as a Serializable extra, matching the getSerializableExtra cast in
            // onCreate.
            intent.putExtra(Extra,upgrade);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);

        Intent intent =getIntent();
        appUpdate = (AppUpdate) intent.getSerializableExtra(Extra);
        // The static apkUrl is overwritten with the server link, so the confirm handler opens that
        // link rather than the default.
        apkUrl =appUpdate.apkUrl;

        // Deletes the APK recorded by an earlier completed DownloadManager download before the new
        // prompt is shown.
        removeOldApk();

        RelativeLayout bottomLayout =findViewById(R.id.app_update_bottom);
        TextView close = findViewById(R.id.app_update_close);
        TextView confirm = findViewById(R.id.app_update_confirm);

        TextView updateTitle = findViewById(R.id.app_update_title);
        updateTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(appUpdate.title)){
            updateTitle.setText(appUpdate.title);
        }else {
            updateTitle.setText("您的当前版本过低，新版已更新了以下内容，请及时更新");
        }


        TextView updateCon = findViewById(R.id.app_update_content);
        // The update points pass through PublicFunction.newLine before display.
        updateCon.setText(PublicFunction.newLine(appUpdate.upgradePoint));

        // Only isForce 2 shows the bottom bar with close; confirm stays for a forced update.
        if (appUpdate.isForce==2){
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }

        close.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        confirm.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (isDownLoad){
                    ToastUtil.show("正在下载中");
                    return;
                }
                //申请存储权限
                requestPermission(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET},
                        new OnPermissionsCallback() {
                            @Override
                            public void onPermissionsFail() {
                                ToastUtil.show("请打开存储和联网权限");
                            }

                            @Override
                            public void onPermissionsPass() {
                                // isDownLoad is set only after permissions pass, so a failed or
                                // cancelled request leaves confirm usable.
                                isDownLoad =true;
                                //通过Intent跳转到浏览器进行下载
                                Uri uri = Uri.parse(apkUrl);
                                // The browser, not this activity, downloads the file; nothing here
                                // tracks the progress of that download.
                                Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
                                AppUpdateActivity.this.startActivity(downloadIntent);
                            }
                        });
            }
        });
    }

    /**
     * manager进行下载
     */
    private void downLoadFiles(){
        // The receiver is registered before the request is enqueued, so the completion broadcast
        // cannot arrive before anything is listening.
        registerBroadcast();
        // Uses appUpdate.apkUrl directly, the same value onCreate copied into apkUrl.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appUpdate.apkUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);// 下载中及下载完成后通知栏都显示
        request.setTitle(getResources().getString(R.string.app_name)); // 通知栏标题
        request.setDescription("下载中"); // 通知栏tip
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE);// 设置允许使用的网络类型，这里只允许移动网络
        // 指定下载的文件地址
        request.setDestinationUri(Uri.fromFile(new File(
                Environment.getExternalStorageDirectory()+ File.separator+"hxs",
                "hxs_gym.apk")));

        // The id returned by enqueue is saved in downloadId, so the receiver can tell this
        // download's completion from others.
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 把下载请求入队
        downloadId = manager.enqueue(request);
        //进度展示
        handler1.postDelayed(progressRunnable, 300);

    }
    /**
     * Returns {bytes so far, total bytes, status} for one download. When the cursor is null or has
     * no row, the defaults -1, -1 and 0 come back. The cursor is closed in finally even if a
     * column lookup throws.
     */
    private int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = manager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                //已经下载文件大小
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //下载文件的总大小
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载状态
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bytesAndStatus;
    }
    /**
     * 跟新进度
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            getBytesAndStatus(downloadId);
            // Re-posts itself every 300 ms, so polling continues until handler1's callbacks are
            // removed by the completion receiver or by onDestroy.
            handler1.postDelayed(progressRunnable, 300);

        }
    };

    /**
     *
     * 注册广播接收器,用于接收下载成功的状态
     */
    private void registerBroadcast() {
        // Listens for both completion and notification clicks, though only completion is acted on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadBroadcast = new DownLoadCompleteBroadcast();
        registerReceiver(downLoadBroadcast, filter);
    }

    /**
     *   注销下载广播接收器
     */
    private void unregisterBroadcast() {
        if (downLoadBroadcast!=null){
            //注销通知
            unregisterReceiver(downLoadBroadcast);
            // Clearing the field makes a second call a no-op, so onDestroy can call this whether
            // or not a download was started.
            downLoadBroadcast =null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The browser has taken over or been closed, so confirm may be tapped again.
        isDownLoad =false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting progress loop so it does not outlive the activity.
        handler1.removeCallbacksAndMessages(null);
        unregisterBroadcast();
    }

    private class DownLoadCompleteBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast with no id and is rejected by the check below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    //下载成功，跳去安装
                    if (AppUpdateActivity.this.downloadId == downloadId && downloadId !=-1 && manager !=null) {
                        // Reached only when the id matches the enqueued one; polling is stopped
                        // before the install starts.
                        Uri uri = manager.getUriForDownloadedFile(AppUpdateActivity.this.downloadId);
                        handler1.removeCallbacksAndMessages(null);
                        if (uri !=null){
                            // The downloaded file's path is saved so that removeOldApk deletes it
                            // on a later launch.
                            PublicFunction.setPrefString("apk_update_dir",uri.getPath());
                            PublicFunction.installApk(uri,context);
                        }
                    }

                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    // Notification clicks are received but ignored.
                    break;

            }
        }
    }

    /**
     * 权限回调接口
     */
    public interface OnPermissionsCallback{
        /**
         * Called when every requested permission is held, either already or after the system
         * dialog.
         */
        void onPermissionsPass();
        /**
         * Called only when the user cancels the explanation dialog that follows a denial.
         */
        void onPermissionsFail();
    }

    /**
     * 申请权限
     * @param permissions
     * @param callback
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 111;
    /**
     * Kept from the latest requestPermission call, so the result callback and the retry can report
     * to it.
     */
    private OnPermissionsCallback onPermissionsCallback;
    /**
     * Stores the callback. On Android 6.0 and later it asks only for permissions not yet granted,
     * and passes at once when none remain. Earlier versions pass straight away.
     */
    public void requestPermission(String[] permissions, OnPermissionsCallback callback) {
        onPermissionsCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于等于android6.0,检查权限
            permissions = filterPermission(permissions);
            if (permissions.length != 0) {
                ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                //不需要申请已全部通过
                callback.onPermissionsPass();
            }
        } else {
            //小于android6.0,不需要动态申请权限
            callback.onPermissionsPass();
        }
    }

    /**
     * 重新申请权限
     */
    private void retryRequestPermission(String[] permissions) {
        // Permissions granted in the meantime are dropped first. If any remaining one has
        // shouldShowRequestPermissionRationale false, the app's settings page opens instead of the
        // system dialog; otherwise the request is repeated with the stored callback.
        permissions = filterPermission(permissions);
        boolean isShowMessage = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isShowRetryMessage = shouldShowRequestPermissionRationale(permission);
                if (!isShowRetryMessage) {
                    isShowMessage = true;
                    break;
                }
            }
        }

        if (isShowMessage) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // No callback is invoked on this path; the outcome is left to the user in settings.
            startActivity(intent);

        } else {
            // Below Android 6.0 the loop never sets isShowMessage, so this branch runs and
            // requestPermission passes immediately.
            requestPermission(permissions, onPermissionsCallback);
        }

    }


    /**
     * 过滤掉不需要申请的权限
     * @param permissions 申请的权限
     * @return
     */
    private String[] filterPermission(String[] permissions) {
        // Keeps, in input order, only the permissions not yet granted. For example, {write, read,
        // internet} with only internet granted yields {write, read}, and the result is an empty
        // array when all are held.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            int i = ContextCompat.checkSelfPermission(this, permission);
            if (i != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        String[] permissionsString = new String[permissionList.size()];
        for (int i = 0; i < permissionsString.length; i++) {
            permissionsString[i] = permissionList.get(i);
        }
        return permissionsString;
    }

    //判断响应权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // Starts true, so an empty grantResults array also counts as all granted.
                boolean isAllGranted = true;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant == PackageManager.PERMISSION_DENIED) {
                        isAllGranted = false;
                        break;
                    }
                }

                // On any denial a dialog offers two choices: cancel, which reports failure, or
                // going to settings, which runs retryRequestPermission on the same permissions.
                if (!isAllGranted) {
                    //友好提示
                    DialogUtil.showConfirmDialog("应用正常运行需要获取相应的权限！"
                            , null, "取消", "去设置",false, this ,
                            new ConfirmDialog.OnDialogCallbackAdapter(){
                                @Override
                                public void onCancel() {
                                    onPermissionsCallback.onPermissionsFail();
                                }

                                @Override
                                public void onConfirm() {
                                    retryRequestPermission(permissions);
                                }
                            } );

                } else {
                    // 如果全部获取了权限
                    onPermissionsCallback.onPermissionsPass();
                }
                break;
        }
    }

    /**
     * 删除老的apk
     */
    private void removeOldApk(){
        // The path comes from the preference written by the completion receiver.
        final File file = new File(PublicFunction.getPrefString("apk_update_dir",""));
        // Deletes only an existing regular file; a missing path or a directory is left alone.
        if (file!=null&&file.exists()&&file.isFile()){
            file.delete();
        }
    }

    @Override
    public void onBackPressed() {
        //如果强制升级,直接返回
        if (appUpdate.isForce==1){
            // For a forced update (isForce 1) back is swallowed, so the prompt cannot be dismissed
            // this way. Any other value falls through to the default back handling.
            MainActivity.isShowUpdate =true;
        }else {
            super.onBackPressed();
        }
    }
}
