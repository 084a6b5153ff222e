/*
 * Lets the user compose and publish a post made of text, up to nine photos and a topic. mPhotos
 * holds the picked photo paths followed by one Integer placeholder that draws the add button, so a
 * size of one means no photos. When the user publishes, photos upload one after another through
 * ImageUtil.ImageUpload. Each callback starts the next upload until every URL is collected, and
 * the URLs are then joined with ";" and sent with ShowMeModel.addDynamics. The topic list is
 * loaded in onCreate, and both requests report to the shared httpResult, which tells them apart by
 * their type code.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.util.image.ImageUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 发布动态
 */
public class PublicDynaicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Largest number of photos the picker allows and the largest number of grid cells the adapter
     * shows.
     */
    private static final int picNums = 9;
    /**
     * Boxed into an Integer when added to mPhotos, and onBindViewHolder relies on that type to
     * recognise the add-button cell.
     */
    private int addPiv = R.mipmap.ic_public_topic;
    private EditText editInput;
    private TextView mSelectedTopic;
    private RecyclerView recyclerView;
    public BaseUi mUi;
    private int scrennImgSize;
    /**
     * Invariant: zero or more String paths, then exactly one Integer placeholder as the last
     * element; every path list built from it drops the last element for this reason.
     */
    private ArrayList<Object> mPhotos = new ArrayList<>();
    private ImgAdapter adapter;
    private ConfirmDialog confirmDialog;
    private static String param_extra = "param_extra";
    private static String param_extra_Name = "param_extra_Name";
    /**
     * Null or empty until a topic comes from the intent, from the default in the topic list, or
     * from the topic picker; publishing is refused while it is empty.
     */
    private String mOrderId;//话题ID
    private String mOrderName;//话题名称
    private LayoutInflater inflater;
    /**
     * Request code for the topic picker, checked in onActivityResult next to
     * PhotoPicker.REQUEST_CODE.
     */
    private static final int START_ACTIVITY_FOR_RESULT_SELECTED = 0b100000101;
    private ArrayList<TopicDetailBean> mTopicList = new ArrayList<>();
    /**
     * Type codes passed to ShowMeModel so httpResult can tell the publish response from the
     * topic-list response.
     */
    private static final int HTTP_RESULT_ADDTOPIC = 0b100000011;
    private static final int HTTP_RESULT_TOPIC_LIST = 0b100000100;
    private static final int MAX_NUM = 500;//最大字数
    /**
     * Filled in upload order, so its size is also the index in mPhotos of the next photo to
     * upload.
     */
    private ArrayList<String> mPhotosUpload = new ArrayList<>();
    /**
     * Latest upload task, kept only so onDestroy can cancel one that is still running.
     */
    private OSSAsyncTask asyncTask;
    private ConfirmDialog confirmDialogTopic;

    /**
     * Opens the screen with a topic already chosen; its name is shown and the default topic from
     * the list is not applied.
     */
    public static void start(Activity activity, String orderId, String name) {
        Intent intent = new Intent(activity, PublicDynaicActivity.class);
        intent.putExtra(param_extra, orderId);
        intent.putExtra(param_extra_Name, name);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with no topic, so the topic marked is_default in the loaded list is
     * selected.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublicDynaicActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_dynamic);
        initView();

        // Both values are null when the activity was started without extras.
        mOrderId = getIntent().getStringExtra(param_extra);
        mOrderName = getIntent().getStringExtra(param_extra_Name);
        mSelectedTopic.setText(mOrderName);

        // Loads the topics needed for both the default choice and the topic picker; the reply
        // arrives in httpResult.
        ShowMeModel.addDynamics_TopicList(HTTP_RESULT_TOPIC_LIST, httpResult);
    }

    @Override
    public void onClick(View view) {
        processClick(view);
    }

    private void processClick(View view) {
        switch (view.getId()) {
            case R.id.public_topic_recyclerView://上传图片
            case R.id.public_topic_pic_ll_layout://点击加号
            case R.id.item_pic://点击图片
                ArrayList<String> photos = new ArrayList<>();
                for (Object object : mPhotos) {
                    photos.add(String.valueOf(object));
                }
                // Drops the placeholder so the picker receives only real paths, which relies on
                // the placeholder always being last.
                photos.remove(photos.size() - 1);//删除加号
                PhotoPicker.builder()
                        .setPhotoCount(picNums)// 一共选择几张图片
                        .setShowCamera(true)// 是否显示拍照按钮
                        .setShowGif(false)// 是否显示gif图片
                        .setSelected(photos)// 已选取的图片
                        .setPreviewEnabled(true)
                        .start(PublicDynaicActivity.this, PhotoPicker.REQUEST_CODE);//最后一张为加号不能选
                break;
            case R.id.public_topic_selected_topic://选择话题
                // Passes whatever list has loaded so far, which is still empty if the topic
                // request has not returned.
                TopicSelectedActivity.start((Activity) view.getContext(), mTopicList, START_ACTIVITY_FOR_RESULT_SELECTED);
                break;
            default:
                break;
        }
    }

    /**
     * 提交 动态
     * 图片 URL
     * 话题ID
     * 动态文字描述
     */
    private void submitDate(String picUrl) {
        ShowMeModel.addDynamics(HTTP_RESULT_ADDTOPIC, picUrl, mOrderId, editInput.getText().toString().trim(), httpResult);
    }

    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("发布动态");
        mUi.getMyToolbar().setLeftBackgroundResource(R.mipmap.plan_left_back_res);
        mUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same emptiness test as onBackUp: no trimmed text and only the placeholder in
                // mPhotos lets the screen close without asking.
                if (TextUtils.isEmpty(editInput.getText().toString().trim()) && mPhotos.size() <= 1) {
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                    finish();
                } else {
                    //点击返回
                    processClose();
                }
            }
        });

        mUi.getMyToolbar().setRightTextButton("     发布", -43399, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Cleared on every attempt so a retry after a failed upload starts counting from
                // the first photo again.
                mPhotosUpload.clear();
                if (TextUtils.isEmpty(mOrderId)) {
                    // Stored in a field so its own callbacks and onDestroy can dismiss it.
                    confirmDialogTopic = DialogUtil.showConfirmDialog("要选择一个话题哦", null, null, "我知道了", false, PublicDynaicActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                        @Override
                        public void onConfirm() {
                            confirmDialogTopic.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            confirmDialogTopic.dismiss();
                        }
                    });
                    return;
                }

                // A size above one means at least one real photo besides the placeholder.
                if (mPhotos.size() > 1) {
                    //上传图片
                    mUi.getLoadingView().showByNullBackground();
                    // Starts the upload chain with the first photo; onSuccess in upLoadHeadImage
                    // moves it forward.
                    upLoadHeadImage(String.valueOf(mPhotos.get(0)));
                } else {
                    ToastUtil.show("请至少选择一张图片发布");
                }
            }
        });

        // Cell width for a three-column grid after 60dp of spacing; for example a 1080px-wide
        // screen at density 3 gives (1080 - 180) / 3 = 300px.
        scrennImgSize = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(60)) / 3;
        inflater = LayoutInflater.from(this);
        editInput = findViewById(R.id.public_topic_input);
        editInput.addTextChangedListener(textWatcher);
        mSelectedTopic = findViewById(R.id.public_topic_selected_topic);
        mSelectedTopic.setOnClickListener(listener);
        findViewById(R.id.public_topic_pic_ll_layout).setOnClickListener(listener);
        recyclerView = findViewById(R.id.public_topic_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImgAdapter();
        recyclerView.setAdapter(adapter);
        // Clicks on the grid area itself also open the photo picker through processClick.
        recyclerView.setOnClickListener(listener);

        // Seeds the list with the placeholder so the add button shows before any photo is picked.
        mPhotos.add(addPiv);
        adapter.notifyDataSetChanged();
    }

    private void processClose() {
        // The onConfirm callback only closes the dialog and keeps the user on the screen; onCancel
        // closes it and finishes the activity.
        confirmDialog = DialogUtil.showConfirmDialog("内容还没有发布，离开后内容将丢失，要离开吗？", null, "我要离开", "我再想想", false, this, new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected boolean onBackUp() {
        // With nothing entered, back handling goes to the base class; otherwise the leave dialog
        // opens and true is returned without calling the base version.
        if (TextUtils.isEmpty(editInput.getText().toString().trim()) && mPhotos.size() <= 1) {
            return super.onBackUp();
        } else {
            processClose();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // The picker and the preview both use PhotoPicker.REQUEST_CODE, so results from
                // both arrive here.
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // The result replaces the whole list, so photos removed in the picker disappear,
                // and the placeholder is appended again to keep it last.
                mPhotos.clear();
                if (photos != null && photos.size() > 0) {
                    mPhotos.addAll(photos);
                }
                mPhotos.add(addPiv);
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == START_ACTIVITY_FOR_RESULT_SELECTED) {
            // The chosen topic arrives as a serialized TopicDetailBean under "selectedTopicExtra",
            // and its numeric id is kept as a string.
            TopicDetailBean topicDetailBean = (TopicDetailBean) data.getSerializableExtra("selectedTopicExtra");
            mSelectedTopic.setText(topicDetailBean.title);
            mOrderId = String.valueOf(topicDetailBean.id);
        }
    }

    private class ImgAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated layout's root must be an ImageView inside the RecyclerView, because of
            // the casts here and on the next line.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_fragment_suggest, parent, false);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = scrennImgSize;
            layoutParams.height = scrennImgSize;
            // Adds 10dp to the right and bottom of each cell to space the grid.
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(imageView.getContext(), 10), DisplayUtil.dip2px(imageView.getContext(), 10));
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(listener);
            return new MyViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Only the placeholder is an Integer; every other entry is a path string.
            if (mPhotos.get(position) instanceof Integer) {
                //加号占位图
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideApp.with(holder.imageView).load(addPiv).into(holder.imageView);
                // Each bind sets a fresh listener, replacing the one set by onCreateViewHolder, so
                // the click action depends on whether the bound item is the placeholder or a
                // photo.
                holder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        for (Object object : mPhotos) {
                            photos.add(String.valueOf(object));
                        }
                        photos.remove(photos.size() - 1);
                        PhotoPicker.builder()
                                .setPhotoCount(picNums)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setSelected(photos)
                                .setPreviewEnabled(true)
                                .start(PublicDynaicActivity.this, PhotoPicker.REQUEST_CODE);//最后一张为加号不能选
                    }
                });
            } else {
                ImageLoader.loadListCorners(String.valueOf(mPhotos.get(position)), holder.imageView, 5);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Tapping a photo opens a preview with a delete button, and its result comes back
                // through the PhotoPicker branch of onActivityResult.
                holder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        for (Object object : mPhotos) {
                            photos.add(String.valueOf(object));
                        }
                        photos.remove(photos.size() - 1);//最后一张为加号不能预览
                        PhotoPreview.builder()
                                .setPhotos(photos)
                                .setCurrentItem(holder.getAdapterPosition())
                                .setShowDeleteButton(true)
                                .start(PublicDynaicActivity.this, PhotoPicker.REQUEST_CODE);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Caps the grid at nine cells; with nine photos mPhotos has ten entries, so the
            // trailing placeholder is not shown and no more photos can be added from the grid.
            return mPhotos.size() <= picNums ? mPhotos.size() : picNums;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by R.id.item_pic on the item view, and processClick uses that same id to open
         * the picker.
         */
        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_pic);
        }
    }

    /**
     * Single click listener shared by the topic label, the add layout, the grid and new grid
     * cells, routing each click to processClick by view id.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            processClick(v);
        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int type, Object data) {
            // After a successful publish, this hides the loading view, shows a toast and posts
            // three bus events, and the screen stays open.
            if (type == HTTP_RESULT_ADDTOPIC) {
                mUi.getLoadingView().hide();
                ToastUtil.show("发布成功啦");
                RxBus2.getIntanceBus().post(107, 92);
                RxBus2.getIntanceBus().post(141, 1);
                RxBus2.getIntanceBus().post(140, 1);
            } else if (type == HTTP_RESULT_TOPIC_LIST) {
                mUi.getLoadingView().hide();
                mTopicList.clear();
                // Unchecked cast that assumes the topic-list request delivers an ArrayList of
                // TopicDetailBean.
                mTopicList.addAll((ArrayList<TopicDetailBean>) data);
                for (TopicDetailBean topicDetailBean : mTopicList) {
                    // The first topic with is_default equal to 1 is applied, and only if no topic
                    // id is set yet, so a topic passed in the intent is kept.
                    if (topicDetailBean.is_default == 1 && TextUtils.isEmpty(mOrderId)) {
                        mSelectedTopic.setText(topicDetailBean.title);
                        mOrderId = String.valueOf(topicDetailBean.id);
                        break;
                    }
                }
            }

        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            // A failed topic load shows the network error view; a failed publish only hides the
            // loading view and shows a toast.
            if (type == HTTP_RESULT_TOPIC_LIST) {
                mUi.getLoadingView().showNetworkError();
            } else if (type == HTTP_RESULT_ADDTOPIC) {
                mUi.getLoadingView().hide();
                ToastUtil.show("发布失败");
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Hands each request's Disposable to the base activity through addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the current text so afterTextChanged can check its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            // Input above 500 characters loses the character just before the cursor, together with
            // any selected range, and the text is set again. For example a 501st typed character
            // is removed, bringing the length back to 500, so the watcher's repeated call makes no
            // further change.
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!" + "最多输入" + MAX_NUM + "个字");
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                editInput.setText(s);
                // The cursor goes back to the old selection end, saved before setText moved it.
                editInput.setSelection(tempSelection);

            }
        }
    };


    private void upLoadHeadImage(String path) {
        // Uploads one photo; a success either starts the next upload or, after the last photo,
        // submits the post.
        new ImageUtil.ImageUpload(this, path, new ImageUtil.OSSListner() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String url) {
                // 文件地址回调
                mPhotosUpload.add(url);
                // Compares against mPhotos.size() - 1 to leave out the placeholder. For example,
                // three photos give a size of four, so after the third URL the condition holds and
                // the post is sent.
                if (mPhotosUpload.size() == mPhotos.size() - 1) {
                    //最后一张+加号 没提交
                    String allUrl = "";
                    for (String url1 : mPhotosUpload) {
                        allUrl = allUrl + url1 + ";";
                    }

                    // Strips the trailing ";" left by the loop, e.g. "a;b;c;" becomes "a;b;c".
                    // This is reached only with at least one URL, because publishing needs at
                    // least one photo.
                    allUrl = allUrl.substring(0, allUrl.length() - 1);
                    submitDate(allUrl);
                } else {
                    // The count of finished uploads is the next index; after the first success,
                    // mPhotos.get(1) is uploaded.
                    upLoadHeadImage(String.valueOf(mPhotos.get(mPhotosUpload.size())));
                }
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                mUi.getLoadingView().hide();
                ToastUtil.show("上传失败");
            }

            @Override
            public void getOss(OSSAsyncTask task) {
                asyncTask = task;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (confirmDialogTopic != null) {
            confirmDialogTopic.dismiss();
        }

        // Cancels an upload still running so its callbacks do not touch this activity after it is
        // destroyed.
        if (asyncTask != null && !asyncTask.isCompleted()) {
            asyncTask.cancel();
        }
        super.onDestroy();
    }
}
