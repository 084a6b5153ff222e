/*
 * Presents a trouble-report form: the user picks a store, an equipment type and a piece of
 * equipment, writes a description of up to 200 characters, attaches up to three photos and
 * submits. onViewCreated fills in the default choices and requests the fault-type and equipment
 * lists. Every server reply comes back through the shared httpResult, which branches on the codes
 * 1, 2 and 3 that the LoginModel calls pass first. The picker dialogs in the click listener update
 * the selected indexes that submitDate later reads. On submit, the photos upload one at a time,
 * and only after the last one succeeds does submitDate send the joined URLs.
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
import com.altedor.dalverix.module.home.model.entity.TroubleType;
import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.util.image.ImageUtil;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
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
 * The host context must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class SuggestTroubleFragment extends BaseFragment{

    private static final String ARG_PARAM = "param";
    private static final int selected_image = 260;
    private int mType;

    private View item_1;
    private View item_2;
    private View item_3;
    private View item_4;
    private TextView item_1_value;
    private TextView item_2_value;
    private TextView item_3_value;
    private TextView item_4_value;
    private OSSAsyncTask asyncTask;
    private BaseUi mBaseUi;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Equipment from the code-1 reply. item_3_value_selected indexes into it, and listFacility3
     * holds the same entries' names in the same order for the picker dialog.
     */
    private List<Facility> facilities =  new ArrayList<>();
    /**
     * Fault types from the code-2 reply, with listFacility4 as the parallel list of their
     * descriptions.
     */
    private List<TroubleType> troubleTypes =  new ArrayList<>();
    private LayoutInflater inflater;
    private int scrennImgSize;
    private LinearLayout pic_ll_layout;
    private RecyclerView recyclerView;
    /**
     * Holds the two fixed equipment-type labels; the chosen index plus one is sent to the server
     * as the type code.
     */
    private List<String> listFacility2 = new ArrayList<>();
    private List<String> listFacility3 = new ArrayList<>();
    private List<String> listFacility4 = new ArrayList<>();
    /**
     * Each index starts at 0, so the first store and first equipment type are preselected.
     */
    private int item_1_value_selected  = 0;
    private int item_2_value_selected  = 0;
    private int item_3_value_selected  = 0;
    private int item_4_value_selected  = 0;
    private TextView inputSum;
    private ContainsEmojiEditText editInput;
    private static final int MAX_NUM = 200;
    /**
     * Holds the chosen photo paths followed by one Integer drawable id that draws the add-picture
     * tile. Code that uploads photos or hands them to the picker leaves out that last element.
     */
    private ArrayList<Object> mPhotos = new ArrayList<>();
    /**
     * Holds the URLs from the uploads that have succeeded, in upload order; its size is also the
     * index of the next photo to upload.
     */
    private ArrayList<String> mPhotosUpload= new ArrayList<>();
    private ImgAdapter adapter;
    private OnFragmentInteractionListener mListener;

    public SuggestTroubleFragment() {
    }

    /**
     * The type is stored in the arguments bundle so that onCreate can read it back into mType.
     */
    public static SuggestTroubleFragment newInstance(int type) {
        SuggestTroubleFragment fragment = new SuggestTroubleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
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
        // Kept so that ImgAdapter can inflate its tiles.
        inflater = LayoutInflater.from(view.getContext());
        // Must run before the type label is set from listFacility2.get(0) further down.
        listFacility2.add("运动设备");
        listFacility2.add("其他设备");
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("意见反馈");
        mBaseUi.setBackAction(true);
        // Three tiles share the screen width less 35dp. On a 1080px-wide screen at density 3, 35dp
        // is 105px, so each tile gets (1080 - 105) / 3 = 325px.
        scrennImgSize = (DisplayUtil.getScreenWidth(view.getContext()) - DisplayUtil.dip2px(view.getContext(), 35)) / 3;

        item_1 = findViewById(R.id.item_1);
        item_2 = findViewById(R.id.item_2);
        item_3 = findViewById(R.id.item_3);
        item_4 = findViewById(R.id.item_4);
        item_1_value = (TextView) findViewById(R.id.store_name);
        item_2_value = (TextView) findViewById(R.id.item_2_value);
        item_3_value = (TextView) findViewById(R.id.item_3_value);
        item_4_value = (TextView) findViewById(R.id.item_4_value);
        inputSum = (TextView) findViewById(R.id.input_sum);
        editInput = (ContainsEmojiEditText) findViewById(R.id.edit_input);
        editInput.addTextChangedListener(textWatcher);
        pic_ll_layout = (LinearLayout) findViewById(R.id.pic_ll_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A three-column grid, one column per photo tile.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ImgAdapter();
        recyclerView.setAdapter(adapter);
        // The grid is one tile high, so only a single row of at most three tiles shows.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrennImgSize));
        // Adds the add-picture entry, which starts as the only tile.
        mPhotos.add(R.drawable.icon_addpic);
        adapter.notifyDataSetChanged();
        findViewById(R.id.submit_button).setOnClickListener(listener);
        item_2.setOnClickListener(listener);
        item_3.setOnClickListener(listener);
        item_4.setOnClickListener(listener);
        // Requests the fault types; the reply arrives as code 2 in httpResult.
        LoginModel.troubleGetFacilityTypelist(2, httpResult);
        item_3_value.setText("请选择");
        facilities.clear();
        listFacility3.clear();
        item_2_value_selected = 0;
        // Shows the first type, matching item_2_value_selected = 0.
        item_2_value.setText(listFacility2.get(0));
        item_1_value = (TextView) findViewById(R.id.store_name);
        // SuggestActivity.cityList must hold at least one store here, or get(0) throws.
        item_1_value.setText(SuggestActivity.cityList.get(item_1_value_selected).storeName);
        // Loads the first store's equipment with type code "1", which matches the default type
        // index 0 plus one.
        LoginModel.troubleGetFacilitylist(1, "1", "" + SuggestActivity.cityList.get(item_1_value_selected).id, httpResult);
    }

    /**
     * Uploads one photo path. Each success starts the upload of the next, so the photos go up
     * strictly one after another.
     */
    private void upLoadHeadImage(String imageBean) {
        new ImageUtil.ImageUpload(getContext(), imageBean, new ImageUtil.OSSListner() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onSuccess(String url) {
                mPhotosUpload.add(url);
                // All real photos are done when the count of uploaded URLs equals mPhotos.size()
                // less the add-picture entry.
                if (mPhotosUpload.size() == mPhotos.size() - 1) {
                    String result = "";
                    for (String value : mPhotosUpload) {
                        // Each new URL is put in front, so uploads a then b give "a;" and then
                        // "b;a;".
                        result = value + ";" + result;
                    }
                    // Cuts off the trailing ';', giving "b;a". This runs only when at least one
                    // photo exists, so the string is never empty.
                    submitDate(result.substring(0, result.length() - 1));
                } else {
                    // Uploads the photo at the index equal to the number already uploaded.
                    upLoadHeadImage(mPhotos.get(mPhotosUpload.size()) + "");
                }
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                // Stops the chain, and the remaining photos are not sent. The partial URLs stay
                // until the next submit clears them.
                mBaseUi.getLoadingView().hide();
                ToastUtil.show("上传失败");
            }

            @Override
            public void getOss(OSSAsyncTask task) {
                //这里可以拿到oss对像
                asyncTask = task;
            }
        });
    }

    /**
     * Sends the store, the chosen equipment's id, type and name, the type code 1 +
     * item_2_value_selected, the description and the image URLs. The submit checks make sure an
     * equipment entry was picked before this runs.
     */
    private void submitDate(String imgs) {
        LoginModel.troubleUpdate(3, "" + SuggestActivity.cityList.get(item_1_value_selected).id,
                "" + SuggestActivity.cityList.get(item_1_value_selected).storeName,
                "" + facilities.get(item_3_value_selected).id,
                1 + item_2_value_selected, "" + facilities.get(item_3_value_selected).facilityType,
                "" + facilities.get(item_3_value_selected).facilityName,
                "", "",
                editInput.getText().toString() + "", imgs, httpResult);
    }

    /**
     * Shared by every LoginModel call here; the method code tells the equipment list (1), the
     * fault-type list (2) and the submit reply apart.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int method, Object data) {
            if (method == 1) {
                facilities.clear();
                listFacility3.clear();
                BasePageList list = (BasePageList) data;
                if (list.list != null) {
                    // Takes the reply's own list object in place of the cleared one. A null list
                    // leaves facilities empty, which blocks the item_3 and item_4 pickers.
                    facilities = list.list;
                }
                for (Facility facility : facilities) {
                    listFacility3.add(facility.facilityName);
                }
            } else if (method == 2) {
                troubleTypes.clear();
                listFacility4.clear();
                BasePageList list = (BasePageList) data;
                // An empty or missing list leaves troubleTypes empty and only shows a toast.
                if (list.list != null && list.list.size() > 0) {
                    troubleTypes = list.list;
                    for (TroubleType troubleType : troubleTypes) {
                        listFacility4.add(troubleType.abnormalDescribe);
                    }
                } else {
                    ToastUtil.show("此设备无可提交的故障列表");
                }
            } else {
                ToastUtil.show("提交成功");
                mBaseUi.getLoadingView().hide();
                getBaseActivity().finish();
            }
        }

        @Override
        public void loadFail(int method, Throwable e) {
            // Hides the loading view on every failure, so a failed submit does not leave it
            // spinning.
            mBaseUi.getLoadingView().hide();
            LogUtil.e(e);
            if (method == 1 || method == 2) {
            } else {
                mBaseUi.getLoadingView().hide();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.submit_button:
                    // The checks run in screen order, and the first one that fails shows its toast
                    // and stops the submit.
                    if ("请选择".equals(item_2_value.getText().toString())) {
                        ToastUtil.show("请选择设备类型");
                        return;
                    }
                    if ("请选择".equals(item_3_value.getText().toString())) {
                        ToastUtil.show("请选择设备名称");
                        return;
                    }
                    if (ValidateUtil.isEmpty(editInput.getText().toString())) {
                        ToastUtil.show("请输入异常描述！");
                        return;
                    }
                    mBaseUi.getLoadingView().show();
                    // Emptied first so that the count check in onSuccess only counts this
                    // attempt's uploads.
                    mPhotosUpload.clear();
                    // More than one entry means at least one real photo besides the add-picture
                    // entry.
                    if (mPhotos.size() > 1) {
                        upLoadHeadImage(mPhotos.get(0) + "");
                    } else {
                        submitDate("");
                    }
                    break;
                case R.id.item_1:
                    CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), SuggestActivity.cityListName, item_1_value_selected, 2, new CommonSelectDialogFragment.SelectResult() {
                        @Override
                        public void selectResult(int position) {
                            item_1_value.setText("请选择");
                            facilities.clear();
                            listFacility3.clear();
                            // Changing the store reloads its equipment with type code "1" and
                            // discards the old list.
                            item_1_value_selected = position;
                            item_1_value.setText(SuggestActivity.cityList.get(position).storeName);
                            LoginModel.troubleGetFacilitylist(1, "1", "" + SuggestActivity.cityList.get(item_1_value_selected).id, httpResult);
                        }
                    });
                    break;
                case R.id.item_2:
                    CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), listFacility2, item_2_value_selected, 2, new CommonSelectDialogFragment.SelectResult() {
                        @Override
                        public void selectResult(int position) {
                            // Resets the equipment choice, because the list it indexed is about to
                            // be replaced.
                            item_3_value.setText("请选择");
                            facilities.clear();
                            listFacility3.clear();
                            item_2_value_selected = position;
                            item_2_value.setText(listFacility2.get(position));
                            // Sends the type as 1 + position, so the second label (position 1)
                            // sends "2".
                            LoginModel.troubleGetFacilitylist(1, 1 + position + "", "" + SuggestActivity.cityList.get(item_1_value_selected).id, httpResult);
                        }
                    });
                    break;
                case R.id.item_3:
                    // An empty equipment list means nothing was loaded for the current store and
                    // type.
                    if (facilities.size() == 0) {
                        ToastUtil.show("请选择设备类型");
                    } else {
                        CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), listFacility3, item_3_value_selected, 2, new CommonSelectDialogFragment.SelectResult() {
                            @Override
                            public void selectResult(int position) {
                                // Indexes facilities, the same order as the listFacility3 labels
                                // shown in the dialog.
                                item_3_value_selected = position;
                                item_3_value.setText(facilities.get(position).facilityName);
                            }
                        });
                    }
                    break;
                case R.id.item_4:
                    if (facilities.size() == 0) {
                        ToastUtil.show("请选择设备类型");
                        return;
                    } else if (troubleTypes.size() == 0) {
                        ToastUtil.show("请选择设备名称");
                        return;
                    }
                    CommonSelectDialogFragment.show(getActivity().getSupportFragmentManager(), listFacility4, item_4_value_selected, 2, new CommonSelectDialogFragment.SelectResult() {
                        @Override
                        public void selectResult(int position) {
                            item_4_value_selected = position;
                            item_4_value.setText(troubleTypes.get(position).abnormalDescribe);
                        }
                    });
                    break;
                case R.id.item_pic:
                case R.id.pic_ll_layout:
                case R.id.recyclerView:
                    // Drops the add-picture entry so that only real paths are passed as already
                    // selected. onActivityResult adds it back.
                    mPhotos.remove(mPhotos.size() - 1);
                    ArrayList<String> photos = new ArrayList<>();
                    for (Object object : mPhotos) {
                        photos.add(String.valueOf(object));
                    }
                    // Allows at most three photos; request code 233 is handled in
                    // onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(photos)
                            .setPreviewEnabled(true)
                            .start(getContext(), SuggestTroubleFragment.this, 233);
                    break;
            }
        }
    };

    /**
     * Draws one tile per mPhotos entry, up to the first three. Real photos open a preview with
     * delete, and the add-picture tile opens the picker.
     */
    private class ImgAdapter extends RecyclerView.Adapter<SuggestTroubleFragment.MyViewHolder> {

        @Override
        public SuggestTroubleFragment.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView viewRoot = (ImageView) inflater.inflate(R.layout.item_fragment_suggest, parent, false);
            // Each tile is 3dp wider than scrennImgSize and has a 3dp right margin.
            viewRoot.setLayoutParams(new LinearLayout.LayoutParams(scrennImgSize + DisplayUtil.dip2px(viewRoot.getContext(), 3), scrennImgSize));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewRoot.getLayoutParams();
            lp.setMargins(0, 0, DisplayUtil.dip2px(viewRoot.getContext(), 3), 0);
            viewRoot.setLayoutParams(lp);
            viewRoot.setOnClickListener(listener);
            SuggestTroubleFragment.MyViewHolder holder = new SuggestTroubleFragment.MyViewHolder(viewRoot);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
            // The Integer entry is always last and marks the add-picture tile.
            if (mPhotos.get(position) instanceof Integer) {
                myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideApp.with(myViewHolder.imageView).load(R.drawable.icon_addpic).into(myViewHolder.imageView);
                myViewHolder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        for (Object object : mPhotos) {
                            photos.add(String.valueOf(object));
                        }
                        // Removes the add-picture entry's string form before passing the list to
                        // the picker.
                        photos.remove(photos.size() - 1);
                        PhotoPicker.builder()
                                .setPhotoCount(3)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setSelected(photos)
                                .setPreviewEnabled(true)
                                .start(getContext(), SuggestTroubleFragment.this, 233);

                    }
                });
            } else {
                ImageLoader.loadList(mPhotos.get(position) + "", myViewHolder.imageView);
                myViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                myViewHolder.imageView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ArrayList<String> photos = new ArrayList<>();
                        for (Object object : mPhotos) {
                            photos.add(String.valueOf(object));
                        }
                        photos.remove(photos.size() - 1);
                        // position is also the photo's index in photos, because the removed
                        // add-picture entry was last.
                        PhotoPreview.builder()
                                .setPhotos(photos)
                                .setCurrentItem(position)
                                .setShowDeleteButton(true)
                                .start(getContext(), SuggestTroubleFragment.this, 233);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With three photos plus the add-picture entry (size 4) only three tiles show, which
            // hides the add tile once the limit is reached.
            return mPhotos.size() > 3 ? 3 : mPhotos.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both the picker and the preview use 233 and return the full selection under
            // "SELECTED_PHOTOS".
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Replaces the whole list with the returned selection, so photos deleted in
                    // the preview disappear.
                    mPhotos.clear();
                    if (photos != null && photos.size() > 0) {
                        mPhotos.addAll(photos);
                    }
                    // Adds the add-picture entry back as the last element.
                    mPhotos.add(R.drawable.icon_addpic);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_suggest_trouble;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive interaction callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished upload so that its callbacks do not run after the fragment is
        // gone.
        if (asyncTask != null && !asyncTask.isCompleted()) asyncTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_pic);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged for the length check in afterTextChanged.
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Updates the counter on every change, for example "37/200".
            inputSum.setText(editable.length() + "/" + MAX_NUM);
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            // Pasting or typing one past the limit, e.g. 201 characters, shows the toast.
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!最多输入" + MAX_NUM + "个字");
                // Deletes the character before the cursor; with the cursor at 201 this is
                // delete(200, 201).
                editable.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                // setText runs the watcher again, but the length is now 200, so the check stops
                // there; the cursor is then restored.
                editInput.setText(editable);
                editInput.setSelection(tempSelection);
            }
        }
    };
}
