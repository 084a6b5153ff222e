/*
 * Lets the user pick one photo, write a caption of up to 50 characters, and post both to a store's
 * wall. The picker result stores a local path in mPhotos and previews it. Submitting disables the
 * button, shows loading and uploads the file through ImageUtil.ImageUpload; on upload success the
 * returned URL, store id and trimmed caption go to StoreModel.userShowUpload, whose reply lands in
 * httpResult. Each failure path hides loading and re-enables the button, success closes the
 * screen, and onDestroy cancels an upload task still running.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.bumptech.glide.Glide;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.text.ContainsEmojiEditText;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 类名:ShowOperateActivity
 * <p>
 * 描述:
 * (运动上传)
 */
public class ShowOperateActivity extends BaseActivity {
    private ArrayList<String> list = new ArrayList<String>();
    private BaseUi mBaseUi;
    private ImageView user_show;
    /**
     * Local path of the chosen photo; it stays null until the picker returns one, and submit
     * refuses to upload while it is empty.
     */
    private String mPhotos;
    private ContainsEmojiEditText editInput;
    /**
     * Caption length cap enforced by textWatcher and shown in its warning toast.
     */
    private static final int MAX_NUM = 50;
    private TextView submit_button;
    private static final String KEY_STORE_ID = "KEY_STORE_ID";
    /**
     * Store id read from the launch intent; it is sent with the upload and used as the tracking
     * contextId.
     */
    private String mStoreId;

    /**
     * Callers must pass the store id here, because onCreate reads it back under KEY_STORE_ID and
     * the upload request needs it.
     */
    public static void start(Activity context, String storeId) {
        Intent intent = new Intent(context, ShowOperateActivity.class);
        intent.putExtra(KEY_STORE_ID, storeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_operate);
        mStoreId = getIntent().getStringExtra(KEY_STORE_ID);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("运动上墙");
        mBaseUi.setBackAction(true);
        editInput = (ContainsEmojiEditText) findViewById(R.id.user_show_edit_input);
        user_show = (ImageView) findViewById(R.id.user_show);
        editInput.addTextChangedListener(textWatcher);
        submit_button = (TextView) findViewById(R.id.submit_button);
        submit_button.setOnClickListener(listener);
        findViewById(R.id.user_show_introducation).setOnClickListener(listener);
        findViewById(R.id.user_camera).setOnClickListener(listener);
    }

    /**
     * 选择图片、提交及说明的点击事件
     */
    private PerfectClickListener listener = new PerfectClickListener(3000) {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.user_camera:
                    // The current path is passed as already selected, so the picker opens with it
                    // marked; with a photo count of 1 a new pick replaces it.
                    ArrayList<String> selectList = new ArrayList<String>();
                    selectList.add(mPhotos);
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(selectList)//已经选好照片列表
                            .setPreviewEnabled(true)
                            .start(ShowOperateActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
                case R.id.submit_button:
                    if (!TextUtils.isEmpty(mPhotos)) {
                        LogUtil.e("=============submit_button==");
                        // The button stays disabled while the upload and post run, so a second tap
                        // cannot start another upload; onFailure, loadFail and a non-success reply
                        // turn it back on.
                        submit_button.setEnabled(false);
                        mBaseUi.getLoadingView().show();
                        upLoadHeadImage(mPhotos);
                    } else ToastUtil.show("请选择图片");
                    break;
                case R.id.user_show_introducation:
                    // Opens the wall's explanation page in WebActivity.
                    WebActivity.gotoWeb(ShowOperateActivity.this,"http://h5-gym.example/v1_2/app/dist/#/userBoard");
                    break;
            }
        }
    };
    /**
     * OSS task handed over through getOss, kept so onDestroy can cancel it if it has not
     * completed.
     */
    private OSSAsyncTask asyncTask;

    private void upLoadHeadImage(String compressPath) {
        new ImageUtil.ImageUpload(this, compressPath, new ImageUtil.OSSListner() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void getOss(OSSAsyncTask osstask) {
                asyncTask = osstask;
            }

            @Override
            public void onSuccess(String uploadFileUrl) {
                // The caption is read when the upload finishes, not when submit was tapped, so
                // edits made during the upload are included.
                StoreModel.userShowUpload(0, mStoreId, uploadFileUrl, editInput.getText().toString().trim(), httpResult);
            }

            @Override
            public void onFailure(ClientException e, ServiceException e1) {
                mBaseUi.getLoadingView().hide();
                submit_button.setEnabled(true);
                ToastUtil.show("系统开小差了，稍后再试");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the photo picker request counts; a cancelled pick leaves the
        // previous mPhotos and preview unchanged.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first path is used, matching the single-photo limit set on the picker.
                if (photos != null && photos.size() > 0) {
                    mPhotos = photos.get(0);
                    Glide.with(this).load(new File(mPhotos)).into(user_show);
                }
            }
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int i, Object object) {
            mBaseUi.getLoadingView().hide();
            APIResponse response = (APIResponse) object;
            if (response.isSuccess()) {
                finish();
            } else {
                submit_button.setEnabled(true);
                // Response code "10101" posts event 108 with value 111 on RxBus2 instead of a
                // toast; for other codes the server message is shown unless it is empty or the
                // literal "null", in which case the generic error text appears.
                if ("10101".equals(response.code)) {
                    RxBus2.getIntanceBus().post(108, 111);
                } else
                    ToastUtil.show(ValidateUtil.isNotEmpty(response.message) ? (!"null".equals(response.message)) ? response.message : "系统开小差了，稍后再试" : "系统开小差了，稍后再试");
            }
        }

        @Override
        public void loadFail(int i, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            submit_button.setEnabled(true);
            ToastUtil.show("系统开小差了，稍后再试");
        }

        @Override
        public void disposable(Disposable disposable) {
            // The request's Disposable goes to BaseActivity through addBaseDisposable, so it is
            // tied to the activity's lifetime.
            addBaseDisposable(disposable);
        }
    };

    /**
     * onTextChanged keeps the latest text in temp, and afterTextChanged compares its length with
     * MAX_NUM.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!" + "最多输入" + MAX_NUM + "个字");
                // When the text grows past the cap, the character just before the cursor is
                // deleted. For example, typing a 51st character with the cursor after it removes
                // that character, then the text is set again and the cursor is placed at the saved
                // end position.
                s.delete(selectionStart - 1, selectionEnd);
                int tempsSelection = selectionEnd;
                editInput.setText(s);
                editInput.setSelection(tempsSelection);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Only a task that has not completed is cancelled; a finished or never-started upload
        // leaves asyncTask alone.
        if (asyncTask != null && !asyncTask.isCompleted())
            asyncTask.cancel();
        super.onDestroy();
    }

    @Override
    public BuryData postBuryCall(int pagePos, RecyclerData<ArrayList<View>> recyclerData, BuryData buryData) {
        // Concatenating with "" makes the value a String, so a null store id becomes the text
        // "null".
        buryData.contextId = "" + mStoreId;
        return buryData;
    }
}
