/*
 * Builds a screen for entering a daily attendance record. It holds a short text of at most 50
 * characters, up to three photos, a topic, a day-option choice and a date, and it keeps these as a
 * per-user, per-order draft in preferences. The constructor runs initView, which creates the views
 * and adapters, and then initData, which restores a saved draft or starts a new one into the
 * shared localData bean. Every later call reads or writes localData. The host activity handles
 * clicks through the supplied listener and passes results back through receiveImageSelecteResult,
 * setTopicName and setEatList. updateImage uploads the photos one at a time to build
 * localData.picUri before the host submits.
 */
package com.altedor.dalverix.module.user.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.module.user.model.entity.DenatutionAttendaceBean;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.util.image.ImageUtil;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class DenatutionAttendaceUi extends BaseUi {
    /**
     * Prefix of the preference key under which the draft JSON is stored; the constructor completes
     * it per user, type and order.
     */
    private final static String local_data = "dau_local_data_";
    /**
     * Character limit enforced by the text watcher below.
     */
    private final static int MAX_NUM = 50;
    /**
     * Maximum number of photos the picker allows, and the column count of the photo grid.
     */
    private static final int picNums = 3;
    private ImgAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Side length in pixels of each photo cell, computed in initView so that three cells plus
     * margins fit the screen width.
     */
    private int scrennImgSize;
    private  EditText editInput;
    private  TextView mSelectedTopic;
    private ImageView pushBtn;
    private RecyclerView recyclerView,mEatList;
    private List<SimpleData> eatItemValue = new ArrayList<>();
    private ArrayList<TopicDetailBean> mTopicList = new ArrayList<>();
    /**
     * The draft being edited. Every UI change writes into it, and it is serialised as it stands by
     * saveDataLocal.
     */
    private DenatutionAttendaceBean localData;
    private  Gson gson = new Gson();
    private String local_data_temp;
    private Date date = new Date();
    private TextView title;
    private EatListAdapter adapterEat;
    private ImageUpdateSuccess mImageUpdateSuccess;
    /**
     * Enforces MAX_NUM and keeps the draft text and the submit button in step with the input on
     * every change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        private CharSequence temp;

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            // temp holds the full text captured in onTextChanged, so its length is the text length
            // after this edit.
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!最多输入"+MAX_NUM+"个字");
                // Removes the text from one character before the cursor up to the selection end,
                // trimming the just-typed overflow, and then writes the text back into the field.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                editInput.setText(s);
                editInput.setSelection(tempSelection);
            }
            // The draft stores the trimmed text, so input made only of spaces counts as empty and
            // leaves submit disabled.
            localData.inputContent = editInput.getText().toString().trim();
            setUpdateEnable();
        }
    };

    private int addPiv = R.mipmap.ic_public_topic;
    /**
     * Holds the selected photo paths followed by one Integer placeholder (the add-photo icon). The
     * code that removes or skips the last element relies on the placeholder always being last.
     */
    private ArrayList<Object> mPhotos = new ArrayList<>();
   private ArrayList<String> mPhotosUpload = new ArrayList<>();
    /**
     * Handle of the upload currently running, set through getOss so that cancelUploadImage can
     * stop it.
     */
    private OSSAsyncTask asyncTask;
    private int mAttendaceType;
    private String mOrderId;
    private View.OnClickListener mListner;
    private String titleSelecetdStart;
    private String titletoday;

    public DenatutionAttendaceUi(BaseActivity baseActivity,int mAttendaceType,String mOrderId, String titleSelecetdStart, View.OnClickListener mListner) {
        super(baseActivity);
        this.mAttendaceType = mAttendaceType;
        this.mOrderId = mOrderId;
        // Draft key example: user 42, type 1, order A7 gives dau_local_data_42_1_A7, so each user,
        // type and order pair has its own draft.
        local_data_temp =local_data+ UserRepository.mUser.userId + "_"+this.mAttendaceType+"_"+this.mOrderId;
        this.titleSelecetdStart = titleSelecetdStart;
        this.mListner = mListner;
        titletoday = DateUtil.getCurrentTime12(System.currentTimeMillis());
        // initData must follow initView: it calls setText on editInput and uses pushBtn and the
        // photo adapter, all of which initView creates.
        initView();
        initData();
    }

    private void initView() {
        getMyToolbar().setDividerGone(true);
        title = getMyToolbar().getToolbarTitle();
        title.setPadding(DisplayUtil.dip2px(10), DisplayUtil.dip2px(5), DisplayUtil.dip2px(10), DisplayUtil.dip2px(5));
        Drawable drawable = title.getResources().getDrawable(R.mipmap.denatution_daily_attendance);
        drawable.setBounds(0, 0, 9, 5);
        title.setCompoundDrawablePadding(10);
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        title.setText("今天");
        title.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                daySelected();
            }
        });
        getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getBaseActivity().finish();
            }
        });

        // Example: a 1080 px wide screen at density 3 gives 60 dp = 180 px, and (1080 - 180) / 3 =
        // 300 px per cell.
        this.scrennImgSize = (DisplayUtil.getScreenWidth(getBaseActivity()) - DisplayUtil.dip2px(60)) / 3;
        inflater = LayoutInflater.from(getBaseActivity());

        editInput = findViewById(R.id.public_topic_input);
        // A type of 1 gets a food-style example hint; any other type gets an exercise-style
        // example.
        editInput.setHint(mAttendaceType==1?"尽量包含量词，例：一个鸡蛋……":"尽量包含量词，例：10个仰卧起坐……");
        editInput.addTextChangedListener(textWatcher);

        mSelectedTopic = findViewById(R.id.public_topic_selected_topic);

        initImageSelected();
        selectedDayType();

        pushBtn = findViewById(R.id.push_denatution_to_topic_img);

        mSelectedTopic.setOnClickListener(mListner);
        findViewById(R.id.denatution_image_ll_layout).setOnClickListener(mListner);
        // The image area, the topic label, the push button and the image grid all report to the
        // same external listener, which tells them apart by view.
        recyclerView.setOnClickListener(mListner);
        findViewById(R.id.push_denatution_to_topic_btn).setOnClickListener(mListner);
    }

    private void initData() {
        // An empty string means no draft is saved, which selects the new-draft branch.
        String localDataStr = PublicFunction.getPrefString(local_data_temp,"");
        if (!TextUtils.isEmpty(localDataStr)) {
            localData = gson.fromJson(localDataStr, DenatutionAttendaceBean.class);
            // A restored draft always resets its date to today, so a previously chosen day is not
            // carried over.
            localData.titleSelecetd = titletoday;
            if (!TextUtils.isEmpty(localData.topicName)){
                mSelectedTopic.setText(localData.topicName);
            }
            // This setText fires the text watcher, which writes localData, so localData must
            // already be assigned here.
            editInput.setText(localData.inputContent);
            pushBtn.setImageResource(localData.pushToDynamic?R.mipmap.push_denatution_to_topic_selected:R.mipmap.push_denatution_to_topic_unselected);
            if (localData.mPhotos!=null&&localData.mPhotos.size()>0){
                // The list already holds the placeholder added by initImageSelected, so it is
                // cleared before the saved paths and a new placeholder are added.
                mPhotos.clear();
                mPhotos.addAll(localData.mPhotos);
                mPhotos.add(addPiv);
                adapter.notifyDataSetChanged();
            }
        } else {
            localData = new DenatutionAttendaceBean();
            // A new draft starts with pushing to the feed turned on.
            localData.pushToDynamic = true;
            localData.titleSelecetd = titletoday ;

        }

        setUpdateEnable();
    }

    public void setUpdateEnable() {
        // Submit is enabled only when there is non-empty text and at least one photo. Otherwise
        // the button turns grey and gets a null listener, so clicks do nothing.
        boolean enable = !TextUtils.isEmpty(localData.inputContent)&&localData.mPhotos.size()>0;
        getMyToolbar().setRightTextButton("     提交", enable ? 0xFFFF5679 : 0xFF666666, enable ? mListner : null);
    }

    /**
     * 获取本地草稿
     */
    public DenatutionAttendaceBean getLocalData() {
        return localData;
    }

    public void clearLocalData() {
        // Deletes both the in-memory draft and its stored copy. saveDataLocal then does nothing
        // until a new draft exists.
        localData = null;
        PublicFunction.removePref(local_data_temp);
    }

    /**
     * 保存草稿到本地
     */
    public void saveDataLocal() {
        if (localData == null) {
            return;
        }
        // Reads the text from the field again rather than relying on the watcher's copy, then
        // stores the whole bean as JSON under this screen's key.
        localData.inputContent = editInput.getText().toString().trim();
        PublicFunction.setPrefString(local_data_temp, gson.toJson(localData));
    }

    public void setTopicName(TopicDetailBean bean) {
        mSelectedTopic.setText(bean.title);
        localData.topicName = bean.title;
        localData.topicId = bean.id;
    }

    public void pushAttendaceToTopic() {
        // Flips the push-to-feed flag and swaps the icon to match.
        localData.pushToDynamic = !localData.pushToDynamic;
        pushBtn.setImageResource(localData.pushToDynamic?R.mipmap.push_denatution_to_topic_selected:R.mipmap.push_denatution_to_topic_unselected);
    }



    public ArrayList<TopicDetailBean> getmTopicList() {
        return mTopicList;
    }

    public void setDefaultTopic(Object o) {
        mTopicList.clear();
        // The argument must be a list of TopicDetailBean, because the cast is unchecked.
        mTopicList.addAll((ArrayList<TopicDetailBean>) o);
    }

    public void setEatList(Object o) {
            eatItemValue.clear();
            eatItemValue.addAll((Collection<? extends SimpleData>) o);
            // The span count equals the item count, so all options sit in a single row with equal
            // widths, e.g. three options give three columns.
            mEatList.setLayoutManager(new GridLayoutManager(mEatList.getContext(), eatItemValue.size()));
            mEatList.setAdapter(adapterEat);
            adapterEat.notifyDataSetChanged();

    }

    private void selectedDayType() {
        mEatList = findViewById(R.id.denatution_daily_selected);
        adapterEat = new EatListAdapter();
    }

    public List<SimpleData> getItemList(){
        return eatItemValue;
    }

    class EatListAdapter extends RecyclerView.Adapter<EatListAdapter.StoreVH> {

        @Override
        public StoreVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new StoreVH(inflater.inflate(R.layout.item_denatution_daily_selected,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(StoreVH storeVH, final int position) {
            storeVH.name.setText(eatItemValue.get(position).name);
            // The option whose index equals localData.daySelectedPosition gets darker text and a
            // visible underline; the others are grey with the underline hidden.
            storeVH.name.setTextColor(localData.daySelectedPosition == position?0xFF333333:0xFF666666);
            storeVH.bottom.setVisibility(localData.daySelectedPosition == position?View.VISIBLE:View.INVISIBLE);
            storeVH.itemView.setOnClickListener(v->{
                // Stores the tapped index in the draft and rebinds every row, so the old selection
                // is cleared in the same pass.
                localData.daySelectedPosition = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return eatItemValue.size();
        }

        class StoreVH extends RecyclerView.ViewHolder {

            private TextView name;
            private TextView bottom;

            public StoreVH(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.denatution_daily_selected_tv);
                bottom = itemView.findViewById(R.id.denatution_daily_selected_bottom);
            }
        }
    }

    public void daySelected() {
        // Both date strings use this pattern, the same one getTime produces. If either fails to
        // parse, the exception is only printed and that calendar keeps the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            selectedDate.setTime(sdf.parse(localData.titleSelecetd));
            startDate.setTime(sdf.parse(titleSelecetdStart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                localData.titleSelecetd = getTime(date);
                title.setText(titletoday.equals(localData.titleSelecetd)?"今天":localData.titleSelecetd.split("年")[1]);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(2f)
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFFFF569E)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFF6F6F6)//标题背景颜色
                .setRangDate(startDate, Calendar.getInstance())//起始终止年月日设定
                .setDate(selectedDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The picker shows year, month and day only, and is limited to dates from
        // titleSelecetdStart up to now. On confirm, the title shows "今天" when the choice equals
        // titletoday, and otherwise the month-and-day text after the year marker.
        pvTime.show();

    }

    public String getTime(Date date) {
        // Also records the chosen date in the date field before formatting it.
        this.date = date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    private void initImageSelected() {
        recyclerView = findViewById(R.id.denatution_image_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), picNums));
        recyclerView.setAdapter(adapter = new ImgAdapter());
        // Seeds the grid with just the placeholder, so an empty draft shows a single add-photo
        // cell.
        mPhotos.add(addPiv);
        adapter.notifyDataSetChanged();
    }

    public void imageSelect() {
        // Drops the trailing placeholder so that only real paths are passed as the preselected
        // photos. The placeholder is not added back here; receiveImageSelecteResult rebuilds the
        // list.
        mPhotos.remove(mPhotos.size()-1);
        ArrayList<String> s = new ArrayList<>();
        for (Object o : mPhotos) {
            s.add(String.valueOf(o));
        }
        // The photo picker and the photo preview use the same request code, so the host handles
        // both results the same way.
        PhotoPicker.builder()
                .setPhotoCount(picNums)
                .setShowCamera(true)
                .setShowGif(false)
                .setSelected(s)
                .setPreviewEnabled(true)
                .start(getBaseActivity(), 0x000E9);
    }

    public void receiveImageSelecteResult(Intent data) {
        ArrayList<String> photos =
                data.getStringArrayListExtra("SELECTED_PHOTOS");
        // The result replaces the previous selection in both the draft and the display list, and a
        // null or empty result leaves zero photos.
        localData.mPhotos.clear();
        mPhotos.clear();
        if (photos!=null&&photos.size()>0){
            mPhotos.addAll(photos);
            localData.mPhotos.addAll(photos);
        }
        // Adds the placeholder back as the last element, even when the grid is already full.
        mPhotos.add(addPiv);
        adapter.notifyDataSetChanged();
        setUpdateEnable();
    }



    private class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MyViewHolder> {

        @Override
        public ImgAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ImageView view = (ImageView) inflater.inflate(R.layout.item_fragment_suggest, viewGroup, false);
            // The inflated view must be a direct child of the grid, because its layout params are
            // cast to GridLayoutManager.LayoutParams before the cell is sized and given its right
            // and bottom margins.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            params.width = scrennImgSize;
            params.height = scrennImgSize;
            params.setMargins(0, 0, DisplayUtil.dip2px(view.getContext(), 10), DisplayUtil.dip2px(view.getContext(), 10));
            view.setLayoutParams(params);
            view.setOnClickListener(mListner);
            return new ImgAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImgAdapter.MyViewHolder myViewHolder, int i) {
            // An Integer element is the add-photo placeholder. Anything else is treated as a path
            // string.
            if (mPhotos.get(i) instanceof Integer) {
                myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideApp.with(myViewHolder.imageView)
                        .load(addPiv)
                        .into(myViewHolder.imageView);
                myViewHolder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> s = new ArrayList<>();
                        for (Object o : mPhotos) {
                            s.add(String.valueOf(o));
                        }
                        // Removing the last entry strips the placeholder's string form, leaving
                        // only the photo paths.
                        s.remove(s.size()-1);
                        PhotoPicker.builder()
                                .setPhotoCount(picNums)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setSelected(s)
                                .setPreviewEnabled(true)
                                .start(getBaseActivity(), 0x000E9);
                    }
                });
            } else {
                ImageLoader.loadListCorners(String.valueOf(mPhotos.get(i)), myViewHolder.imageView, 5);
                myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                myViewHolder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> s = new ArrayList<>();
                        for (Object o : mPhotos) {
                            s.add(String.valueOf(o));
                        }
                        s.remove(s.size()-1);
                        // Opens a preview of all photos at the tapped index with delete enabled.
                        // Its result comes back with the same request code.
                        PhotoPreview.builder()
                                .setPhotos(s)
                                .setCurrentItem(i)
                                .setShowDeleteButton(true)
                                .start(getBaseActivity(), 0x000E9);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Shows at most three cells. With three photos plus the placeholder the list has four
            // elements, so the placeholder is hidden and no more photos can be added.
            return mPhotos.size()<=3?mPhotos.size():3;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_pic);
            }
        }
    }

    public void updateImage(ImageUpdateSuccess imageUpdateSuccess) {
        mImageUpdateSuccess = imageUpdateSuccess;
        mPhotosUpload.clear();
        // A size above one means at least one real photo exists before the placeholder. Uploading
        // starts with the first photo and continues in the success callback.
        if (mPhotos.size()>1)
            upLoadHeadImage(String.valueOf(mPhotos.get(0)));
        else{
            // With no photos the picture string is empty, and the caller is notified at once.
            localData.picUri = "";
            mImageUpdateSuccess.onSuccess();
        }
    }

    private void upLoadHeadImage(String filepath) {
        new ImageUtil.ImageUpload(getBaseActivity(), filepath, new ImageUtil.OSSListner() {

            @Override
            public void onSuccess(String url) {
                // Each successful upload appends its URL, and the number of URLs collected so far
                // is the index of the next photo to send.
                mPhotosUpload.add(url);
                // All photos are uploaded once the URL count equals the photo count, which is the
                // list size minus the placeholder.
                if (mPhotosUpload.size()==mPhotos.size()-1){
                    String ps = "";
                    for (String photo : mPhotosUpload) {
                        // Each URL is put in front of the string, so the result is in reverse
                        // upload order. For example, URLs a then b give "b;a;", and the substring
                        // below removes the trailing separator to leave "b;a".
                        ps = photo+";"+ps;
                    }
                    localData.picUri = ps.substring(0,ps.length()-1);
                    mImageUpdateSuccess.onSuccess();
                }else {
                    // Chains the next upload only after the current one succeeds, so photos are
                    // sent one at a time in list order.
                    upLoadHeadImage(String.valueOf(mPhotos.get(mPhotosUpload.size())));
                }
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // A failure stops the chain: the loading view is hidden, a toast is shown, and the
                // ImageUpdateSuccess callback is not called.
                getLoadingView().hide();
                ToastUtil.show("上传失败");
            }

            @Override
            public void getOss(OSSAsyncTask task) {
                asyncTask = task;
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Callback passed to updateImage. It runs once picUri has been set, either after every upload
     * succeeds or at once when there are no photos.
     */
    public interface ImageUpdateSuccess {
        void onSuccess();
    }


    public void cancelUploadImage() {
        // Cancels only an upload that has started and not yet completed; with no upload started,
        // nothing happens.
        if (asyncTask != null) {
            if (!asyncTask.isCompleted()) {
                asyncTask.cancel();
            }
        }
    }
}
