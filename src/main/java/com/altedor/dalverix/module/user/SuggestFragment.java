/*
 * Builds a feedback form: a type picker, a store picker, a text box capped at MAX_NUM characters
 * and up to three photos, then submits them. onViewCreated binds the views and starts two list
 * requests, and httpResult fills the pickers and enables their rows when each list arrives.
 * mPhotos holds the chosen photo paths followed by one Integer placeholder that the grid shows as
 * an add tile. On submit the form is validated, the photos are uploaded one at a time through
 * ossListner, and the collected URLs are sent with request 3. A successful submit finishes the
 * host activity. The host must implement OnFragmentInteractionListener.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.base.StoreInfo;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.util.image.ImageUtil;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.picker.CommonSelectDialogFragment;
import com.renrira.widget.text.ContainsEmojiEditText;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SuggestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SuggestFragment extends BaseFragment {


    // the fragment initialization parameter
    private static final String ARG_PARAM = "param";

    private int mType;
    /**
     * Enforced by textWatcher and shown in the counter as "typed/MAX_NUM".
     */
    private static final int MAX_NUM = 200;  // 编辑框的最大字符数
    /**
     * Latest upload task reported through getOss; onDestroy cancels it if still running.
     */
    private OSSAsyncTask asyncTask;

    private RecyclerView recyclerView;
    private LinearLayout pic_ll_layout;
    private ArrayList<String> list = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private ImgAdapter adapter;
    private LayoutInflater inflater;
    private TextView suggestType;
    private TextView storeName;
    private TextView inputSum;
    private ContainsEmojiEditText editInput;
    private List<SimpleData> listType = new ArrayList<>();
    private List<String> listTypeStr = new ArrayList<>();
    private List<StoreInfo> listStore = new ArrayList<>();
    private List<String> listStoreStr = new ArrayList<>();
    /**
     * Index into listType and listTypeStr; stays 0, the default shown first, until the picker
     * saves a choice.
     */
    private int listTypeSelected = 0;
    /**
     * Index into listStore and listStoreStr, with the same rule as listTypeSelected.
     */
    private int listStoreSelected = 0;
    /**
     * Photo paths followed by exactly one Integer drawable id as the last entry; so size() - 1 is
     * the photo count, and every path list built from it drops its last element.
     */
    private ArrayList<Object> mPhotos = new ArrayList<>();
    /**
     * URLs returned by completed uploads, in upload order; its size tells ossListner which photo
     * comes next.
     */
    private ArrayList<String> mPhotosUpload = new ArrayList<String>();

    private BaseUi mBaseUi;


    /**
     * The type goes into the arguments bundle so it is restored with the fragment.
     */
    public static SuggestFragment newInstance(int type) {
        SuggestFragment fragment = new SuggestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    public SuggestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        inflater = LayoutInflater.from(view.getContext());
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("意见反馈");
        mBaseUi.setBackAction(true);

        // Thumbnail side: screen width minus 35dp, split three ways; if 35dp is 105px on a
        // 1080px-wide screen, each is (1080 - 105) / 3 = 325px.
        screnImgSize = (DisplayUtil.getScreenWidth(view.getContext()) - DisplayUtil.dip2px(view.getContext(),35)) / 3;


        suggestType = (TextView) findViewById(R.id.suggest_type);
        storeName = (TextView) findViewById(R.id.store_name);
        inputSum = (TextView) findViewById(R.id.input_sum);
        editInput = (ContainsEmojiEditText) findViewById(R.id.edit_input);
        editInput.addTextChangedListener(textWatcher);

        pic_ll_layout = (LinearLayout) findViewById(R.id.pic_ll_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns with the list height fixed to one thumbnail, so all three tiles sit in a
        // single row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ImgAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screnImgSize);
        recyclerView.setLayoutParams(params);

        // The grid starts with only the add placeholder.
        mPhotos.add(R.drawable.icon_addpic);
        adapter.notifyDataSetChanged();
        // Only submit is wired here; the two picker rows are wired in httpResult once their lists
        // have loaded.
        findViewById(R.id.submit_button).setOnClickListener(listener);
        loadData();
    }

    private int screnImgSize;
    /**
     * One listener serves the picker rows, the photo area, the thumbnails and submit, branching on
     * the clicked view's id.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.item_1:
                    // Saving stores the chosen index and shows its label; submit later reads
                    // listType at that index.
                    CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), listTypeStr, listTypeSelected, 1, new CommonSelectDialogFragment.OnSaveAction() {
                        @Override
                        public void save(int id) {
                            listTypeSelected = id;
                            suggestType.setText(listTypeStr.get(id));
                        }
                    });
                    break;
                case R.id.item_2:
                    CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), listStoreStr, listStoreSelected, 2, new CommonSelectDialogFragment.OnSaveAction() {
                        @Override
                        public void save(int id) {
                            listStoreSelected = id;
                            storeName.setText(listStoreStr.get(id));
                        }
                    });
                    break;
                case R.id.recyclerView:
                case R.id.pic_ll_layout:
                    // Turns the current selection into strings and drops the trailing placeholder,
                    // so the picker opens with the chosen photos already marked; its result
                    // arrives in onActivityResult.
                    ArrayList<String> selectedPhotos = new ArrayList<String>();
                    for (Object item : mPhotos) {
                        selectedPhotos.add(String.valueOf(item));
                    }
                    selectedPhotos.remove(selectedPhotos.size() - 1);

                    // Three photos at most, matching the three-tile cap in ImgAdapter.
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(selectedPhotos)
                            .setPreviewEnabled(true)
                            .start(getContext(), SuggestFragment.this, REQUEST_CODE);
                    break;
                case R.id.submit_button:
                    // Checks run in order (text, then type, then store), and each failure shows a
                    // toast and sends nothing.
                    if (ValidateUtil.isEmpty(editInput.getText().toString().trim())) {
                        ToastUtil.show("请填写意见！");
                        return;
                    }
                    // The emptiness check comes first so get(listTypeSelected) is never called on
                    // an empty list.
                    if (listType.isEmpty() || ValidateUtil.isEmpty(listType.get(listTypeSelected).code)) {
                        ToastUtil.show("类型错误");
                        return;
                    }
                    if (listStore.isEmpty() || ValidateUtil.isEmpty(listStore.get(listStoreSelected).storeId)) {
                        ToastUtil.show("门店错误");
                        return;
                    }
                    // The loading view stays until the submit succeeds or fails, or an upload
                    // fails.
                    mBaseUi.getLoadingView().show();
                    // Emptied so URLs from an earlier attempt are not counted again.
                    mPhotosUpload.clear();
                    // More than one entry means at least one real photo besides the placeholder;
                    // uploading starts with index 0 and ossListner continues the chain.
                    if (mPhotos.size() > 1) {
                        upLoadHeadImage(String.valueOf(mPhotos.get(0)));
                    } else {
                        submitDate("");
                    }
                    break;
            }

        }
    };

    /**
     * Both requests share httpResult, which tells them apart by the type 1 or 2; they may complete
     * in either order.
     */
    private void loadData() {
        LoginModel.suggestTypeList(1, httpResult);
        LoginModel.suggestCityList(2, httpResult);
    }

    /**
     * Uploads run one after another. With two photos, mPhotos has 3 entries: the first success
     * makes 1 URL, which is not 2, so mPhotos.get(1) uploads next; the second success makes 2 and
     * the form is submitted.
     */
    private ImageUtil.OSSListner ossListner = new ImageUtil.OSSListner() {
        @Override
        public void onSuccess(String url) {
            mPhotosUpload.add(url);
            if (mPhotosUpload.size() == mPhotos.size() - 1) {
                String images = "";
                for (String item : mPhotosUpload) {
                    // Each URL is prepended with a trailing ';', so URLs a then b give "a;" then
                    // "b;a;", and substring drops the last ';' to send "b;a".
                    images = item + ";" + images;
                }
                submitDate(images.substring(0, images.length() - 1));
            } else {
                upLoadHeadImage(String.valueOf(mPhotos.get(mPhotosUpload.size())));
            }
        }

        @Override
        public void onFailure(ClientException clientException, ServiceException serviceException) {
            // A failed upload ends the chain; URLs already collected stay until the next submit
            // clears them.
            mBaseUi.getLoadingView().hide();
            ToastUtil.show("上传失败");
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {

        }

        @Override
        public void getOss(OSSAsyncTask task) {
            asyncTask = task;
        }
    };

    /**
     * The upload object is not kept; its result comes back through ossListner.
     */
    private void upLoadHeadImage(String path) {
        new ImageUtil.ImageUpload(getContext(), path, ossListner);
    }

    /**
     * Request 3 sends the chosen type's code, the store id as text, the trimmed message, the store
     * name and the joined URLs, which are an empty string when there are no photos.
     */
    private void submitDate(String images) {
        LoginModel.suggestSubmit(3, listType.get(listTypeSelected).code,
                listStore.get(listStoreSelected).id + "",
                editInput.getText().toString().trim(),
                listStore.get(listStoreSelected).storeName,
                images, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object result) {
            if (type == 1) {
                listType.clear();
                listTypeStr.clear();
                // The response list becomes listType, and listTypeStr is rebuilt from it in the
                // same order, so a picker index selects the same entry in both.
                listType = (List<SimpleData>) result;
                for (SimpleData simpleData : listType) {
                    listTypeStr.add(simpleData.name);
                }
                // Shows the first type as the default, matching listTypeSelected's starting value
                // 0.
                suggestType.setText(listTypeStr.get(0));
                findViewById(R.id.item_1).setOnClickListener(listener);
            } else if (type == 2) {
                listStore.clear();
                listStoreStr.clear();
                // Stores come wrapped in a page object; only its list is used.
                BasePageList<StoreInfo> pageList = (BasePageList<StoreInfo>) result;
                listStore = pageList.list;
                for (StoreInfo simpleData : listStore) {
                    listStoreStr.add(simpleData.storeName);
                }
                storeName.setText(listStoreStr.get(0));
                findViewById(R.id.item_2).setOnClickListener(listener);
            } else if (type == 3) {
                ToastUtil.show("意见反馈成功");
                mBaseUi.getLoadingView().hide();
                // Submit succeeded, so the loading view is hidden and the host activity is closed.
                getBaseActivity().finish();
            }
        }

        @Override
        public void loadFail(int type, Throwable t) {
            // Any failed request hides the loading view, but only a failed submit shows a message.
            mBaseUi.getLoadingView().hide();
            if (type == 3) {
                ToastUtil.show("意见反馈失败");
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };


    /**
     * onTextChanged keeps the latest text, and afterTextChanged updates the counter and trims the
     * text when it exceeds MAX_NUM.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;  //当前输入框中的内容
        private int selectionStart ;
        private int selectionEnd ;

        @Override
        public void afterTextChanged(Editable s) {
            //显示已输入字数
            inputSum.setText(s.length() + "/" + MAX_NUM);
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            //当输入框里面的值大于最大值时
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!最多输入"+MAX_NUM+"个字");
                // Deletes the character just before the cursor; typing a 201st character at the
                // end removes that character, back to 200.
                s.delete(selectionStart - 1, selectionEnd);
                // The cursor end is saved before setText, so the cursor can be put back
                // afterwards.
                int tempSelection = selectionEnd;
                editInput.setText(s);
                //重新设置光标位置
                editInput.setSelection(tempSelection);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            temp = s;
        }
    };//最多输入MAX_NUM字符

    /**
     * The picker and the preview are both started with REQUEST_CODE, so both results come here;
     * the returned list replaces the selection and the placeholder is added back as the last
     * entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    List<String> photos =
                            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    mPhotos.clear();
                    if (photos != null && photos.size() > 0) {
                        mPhotos.addAll(photos);
                    }
                    mPhotos.add(R.drawable.icon_addpic);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    private static final int REQUEST_CODE = 233;

    /**
     * Shows mPhotos as square-ish tiles: the placeholder as an add button that opens the picker,
     * and each photo as a cropped image that opens a preview.
     */
    private class ImgAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tile is screnImgSize wide plus 3dp, with a 3dp right margin, and screnImgSize
            // high.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_fragment_suggest, parent, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                     screnImgSize+ DisplayUtil.dip2px(imageView.getContext(),3), screnImgSize);
            imageView.setLayoutParams(params);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.setMargins(0, 0,DisplayUtil.dip2px(imageView.getContext(),3), 0);
            imageView.setLayoutParams(lp);
            imageView.setOnClickListener(listener);
            return new MyViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Only the placeholder is an Integer; every other entry is a path string.
            if (mPhotos.get(position) instanceof Integer) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideApp.with(holder.imageView)
                        .load(R.drawable.icon_addpic)
                        .into(holder.imageView);
                holder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> selectedPhotos = new ArrayList<String>();
                        for (Object item : mPhotos) {
                            selectedPhotos.add(String.valueOf(item));
                        }
                        selectedPhotos.remove(selectedPhotos.size() - 1);
                        PhotoPicker.builder()
                                .setPhotoCount(3)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setSelected(selectedPhotos)
                                .setPreviewEnabled(true)
                                .start(getContext(), SuggestFragment.this, REQUEST_CODE);

                    }
                });
            } else {
                ImageLoader.loadList(mPhotos.get(position) + "", holder.imageView);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> selectedPhotos = new ArrayList<String>();
                        for (Object item : mPhotos) {
                            selectedPhotos.add(String.valueOf(item));
                        }
                        selectedPhotos.remove(selectedPhotos.size() - 1);
                        // The position indexes both mPhotos and selectedPhotos, since the
                        // placeholder is the last entry and photos keep their order.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos)
                                .setCurrentItem(position)
                                .setShowDeleteButton(true)
                                .start(getContext(), SuggestFragment.this, REQUEST_CODE);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // At most three tiles: with three photos mPhotos has 4 entries, so the placeholder at
            // index 3 is not shown and no add tile appears.
            return mPhotos.size() <= 3 ? mPhotos.size() : 3;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_pic);
        }
    }

    /**
     * Forwards to the host; does nothing after onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels an upload still in progress when the fragment is destroyed.
        if (asyncTask != null && !asyncTask.isCompleted()) {
            asyncTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_suggest;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
