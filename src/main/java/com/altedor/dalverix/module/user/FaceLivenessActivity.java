/*
 * Subclasses give the layout, set up their views in viewCreated and get the result in
 * faceDetectSuccess. Control runs camera, then onActivityResult, then the liveness callback, then
 * file, upload, faceCollect, local store and finally the subclass. The loading indicator shows
 * from the upload until the upload fails or the record request finishes.
 */
package com.altedor.dalverix.module.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.util.image.ImageUtil;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Face capture: a camera photo goes through the face SDK's liveness check; the face image it
 * returns is uploaded and recorded as the user's face (LoginModel.faceCollect), the stored user is
 * updated, then faceDetectSuccess goes on. Leaving the camera without a photo closes the screen.
 */
public abstract class FaceLivenessActivity extends BaseActivity implements ILivenessStrategyCallback {

    /**
     * Both codes are 1 but never meet: one matches activity results, the other the HttpResult
     * what.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int HTTP_FACE = 1;

    protected BaseUi baseUi;
    private ILivenessStrategy mLivenessStrategy;

    protected abstract void viewCreated();

    public abstract int setLayoutId();

    public abstract void faceDetectSuccess(User user);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so it exists before BaseUi and the subclass's viewCreated run.
        setContentView(setLayoutId());
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        viewCreated();
        // The strategy is made before the camera opens, so it exists when a photo comes back.
        mLivenessStrategy = FaceSDKManager.getInstance().getFaceLivenessProcessInstance(this);
        try {
            // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the "data"
            // extra, which is what onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // A cancelled capture, a null intent or a missing extra all give null and close the
        // screen.
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo == null) {
            finish();
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The photo goes to the strategy as JPEG bytes at quality 90; its answer arrives in
        // onLivenessCompletion.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        mLivenessStrategy.livenessStrategy(jpeg.toByteArray());
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // Only the image under bestImage0 is used; a missing entry counts as no face.
        String face = base64ImageMap.get("bestImage0");
        if (status != FaceStatusEnum.OK || face == null) {
            ToastUtil.show("未检测到人脸，请重试");
            finish();
            return;
        }
        // The name is fixed in the cache directory, so each capture overwrites the previous file.
        File file = new File(getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The map holds Base64 text, decoded back to raw bytes before upload.
            out.write(Base64.decode(face, Base64.DEFAULT));
        } catch (Exception e) {
            LogUtil.e(e);
            ToastUtil.show("人脸录入失败");
            // Returns without finish, so the screen stays open and no loading has been started
            // yet.
            return;
        }
        // Loading starts only once the file is written; the upload's failure or the record
        // request's answer ends it.
        baseUi.startLoading();
        new ImageUtil.ImageUpload(this, file.getPath(), new ImageUtil.OSSListner() {
            @Override
            public void onSuccess(String url) {
                // The uploaded file's URL, not the image itself, is what faceCollect records.
                LoginModel.faceCollect(HTTP_FACE, url, httpResult);
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                baseUi.endLoading();
                ToastUtil.show("人脸录入失败");
            }

            @Override
            public void getOss(OSSAsyncTask task) {
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            // The store write runs off the main thread, and the UI step follows it; a null data
            // skips the write but still passes null to faceDetectSuccess.
            User user = (User) data;
            UserRepository repository = new UserRepository(getApplicationContext());
            new Thread(() -> {
                if (user != null) repository.updatePerson(user);
                runOnUiThread(() -> {
                    baseUi.endLoading();
                    faceDetectSuccess(user);
                });
            }).start();
        }

        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            // A failed record only ends loading and logs; the screen stays open.
            baseUi.endLoading();
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };
}
