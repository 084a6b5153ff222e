/*
 * A product spec picker that opens over the goods detail screen. start() hands it a goods id and a
 * serialized ShoppingGoodsDetail, and onCreate builds one tag per entry of the second spec group.
 * It then marks the tag whose spec id matches the incoming id. Tapping a tag resolves a new goods
 * id through spec_list_mobile, refetches the detail and returns the refreshed object to the caller
 * with setResult. The shared fields goodsDetail, goodsId, selectedPosition and detailPending tie
 * the tag clicks, the HTTP callback and the confirm button together. The count buttons change the
 * quantity held inside goodsDetail and redraw the price.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.ConfirmShoppingActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.util.image.ImageLoader;
import com.jaeger.library.StatusBarUtil;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.flowlayout.FlowLayout;
import com.renrira.widget.flowlayout.TagAdapter;
import com.renrira.widget.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailTypeSelectedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra key for the goods id, read back into goodsId in onCreate.
     */
    public static final String KEY_ID = "KEY_STORE_ID";
    /**
     * Extra key for the serialized ShoppingGoodsDetail, used both for the incoming extra and for
     * the result intent set in loadSuccess.
     */
    public static final String KEY_ID_LIST = "KEY_ID_LIST";
    private static final String KEY_GOODS_TYPE = "KEY_GOODS_TYPE";
    /**
     * Result code paired with the refreshed detail in loadSuccess; callers compare against it in
     * their result handling.
     */
    public static final int ResultCode = 100;
    public static final int RequestCode = 101;


    private ImageView goodsicon;
    private TextView price;
    private TextView goods_buy_count;
    private TextView typeSelected;
    private TagFlowLayout goods_type;
    private TagAdapter tagAdapter;
    public String goodsId;
    /**
     * Display names of the spec options, keyed by option key; goodsTypesKey keeps those keys in an
     * array so that a tag position maps straight to a key.
     */
    private LinkedHashMap<String, String> goodsTypes;
    /**
     * The other spec group; only its first key is used, as the prefix when spec_list_mobile is
     * looked up.
     */
    private LinkedHashMap<String, String> goodsStore;
    private Object[] goodsTypesKey;
    private Object[] goodsStoreKey;
    ShoppingGoodsDetail goodsDetail;

    /**
     * Opaque goods type that is passed through unchanged to ConfirmShoppingActivity; the default
     * is 10 when the extra is absent.
     */
    private int mGoodsType = 10;
    /**
     * Launches for a result with request code 101, the same value as RequestCode, so the caller
     * receives ResultCode plus the updated detail once a spec is fetched.
     */
    public static void start(Activity activity, String id, ShoppingGoodsDetail goodsDetail,int mGoodsType){
        Intent intent=new Intent(activity,GoodsDetailTypeSelectedActivity.class);
        intent.putExtra(KEY_ID,id);
        intent.putExtra(KEY_ID_LIST,goodsDetail);
        intent.putExtra(KEY_GOODS_TYPE, mGoodsType);
        activity.startActivityForResult(intent,101);
    }
    /**
     * Tag that routes the detail response inside httpResult.loadSuccess.
     */
    public static final int HttpRestult_detail = 0x102;
    /**
     * Placeholder label text; the confirm button compares the label against it to tell whether the
     * user has picked a spec yet.
     */
    private String typeSelectedStr= "请选择规格";
    /**
     * Index of the chosen tag; -1 means no match has been found or tapped.
     */
    private int selectedPosition=-1;
    private String selectedName="";
    /**
     * True while a spec detail request is in flight; it blocks the confirm button so a stale
     * goodsDetail cannot be sent on.
     */
    private boolean detailPending=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_type_selected_activity);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        goodsId = getIntent().getStringExtra(KEY_ID);
        goodsDetail= (ShoppingGoodsDetail) getIntent().getSerializableExtra(KEY_ID_LIST);
        mGoodsType = getIntent().getIntExtra(KEY_GOODS_TYPE,10);

        // initView must run before initData, because initData writes to goods_buy_count;
        // setStoreData below in turn needs goodsTypesKey from initData.
        initView();
        initData();
        ImageLoader.loadCorners(goodsDetail.goods_detail.goods_info.goods_image,goodsicon,5,true,true,true,true);
        price.setText(PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()*goodsDetail.goods_detail.goods_info.getSelectedcount()));
        setStoreData(Arrays.asList(goodsTypesKey));
        // Finds the tag whose resolved spec id equals the incoming goodsId, records its name and
        // resets the count. The label stays on the placeholder, so the user must still tap a tag
        // before confirming.
        for (int i = 0; i < goodsTypesKey.length; i++) {
            if(goodsId.equals(getGoodsId(i))){
                typeSelected.setText(typeSelectedStr);
                goodsDetail.goods_detail.goods_info.selectedName=goodsTypes.get(goodsTypesKey[i]);
                goodsDetail.goods_detail.goods_info.resetSelectedcount();
                goods_buy_count.setText("" +goodsDetail.goods_detail.goods_info.getSelectedcount());
                price.setText(PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()*goodsDetail.goods_detail.goods_info.getSelectedcount()));
                 selectedPosition=i;
            }
        }
        initRxBusConfirmSuccess();
    }

    /**
     * Builds the lookup key as the first key of the store group, a pipe, then the key of the
     * option at PositionT. With a store key "s" and an option key "t", this looks up "s|t" in
     * spec_list_mobile. The result is null if that pair has no entry.
     */
    public String getGoodsId( int PositionT){
        String goodsType= (String)goodsTypesKey[PositionT];
        String key = goodsStoreKey[0] + "|"+ goodsType;
        return (String) goodsDetail.goods_detail.spec_list_mobile.get(key);
    }

    private void initView() {
        goodsicon= (ImageView) findViewById(R.id.goods_image);
        price= (TextView) findViewById(R.id.goods_type_price);
        goods_buy_count= (TextView) findViewById(R.id.goods_buy_count);
        typeSelected= (TextView) findViewById(R.id.goods_type_selected);
        goods_type= (TagFlowLayout) findViewById(R.id.goods_type);

        findViewById(R.id.count_add_temp).setOnClickListener(this);
        findViewById(R.id.count_decrease_temp).setOnClickListener(this);
        findViewById(R.id.detail_btn).setOnClickListener(clickListener);
        findViewById(R.id.goods_type_selected_top).setOnClickListener(clickListener);
        findViewById(R.id.close_temp).setOnClickListener(clickListener);
    }


    /**
     * Requires spec_value to hold at least two groups: index 1 supplies the selectable options and
     * index 0 the lookup prefix. Which group is which depends on the iteration order of
     * spec_value's keys.
     */
    private void initData() {

        //两个种类
        Object[] spec_value_key = goodsDetail.goods_detail.goods_info.spec_value.keySet().toArray();
        goodsTypes = goodsDetail.goods_detail.goods_info.spec_value.get((String)spec_value_key[1]);
        goodsStore = goodsDetail.goods_detail.goods_info.spec_value.get((String)spec_value_key[0]);
        goodsTypesKey = goodsTypes.keySet().toArray();
        goodsStoreKey = goodsStore.keySet().toArray();
        goods_buy_count.setText("" +goodsDetail.goods_detail.goods_info.getSelectedcount());

    }

    /**
     * The adapter receives the option keys and renders each one as its display name from
     * goodsTypes, so a tag's position matches its index in goodsTypesKey.
     */
    private void setStoreData(List<Object> list) {
        goods_type.setAdapter(tagAdapter = new TagAdapter<Object>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Object s) {
                TextView layoutView = (TextView) LayoutInflater.from(goods_type.getContext())
                        .inflate(R.layout.layout_goods_type_textview, parent, false);


                layoutView.setText(goodsTypes.get(s));

                return layoutView;
            }
        });
        goods_type.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, int type, FlowLayout flowLayout) {
                // A tap on the tag that is already selected reapplies setSelectedList for that
                // position before the state below is updated.
                if(selectedPosition==position){
                    tagAdapter.setSelectedList(position);
                }
                selectedPosition=position;
                typeSelected.setText("已选：“"+goodsTypes.get(goodsTypesKey[position])+"”");
                goodsId=getGoodsId( position);
                selectedName=goodsTypes.get(goodsTypesKey[position]);
                // Marks the refetch as pending so that detail_btn ignores taps until loadSuccess
                // clears the flag.
                detailPending=true;

                loadData();
                return true;
            }
        });
    }

    /**
     * 网络请求
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int tag,  Object object) {
            // Swaps in the freshly fetched detail, then copies over what the server response does
            // not carry: the chosen name and the count currently shown in goods_buy_count. Price
            // becomes unit price times that count; for example 12.5 × 2 gives 25, which is passed
            // to reverseRMB. setResult runs on every success, so the caller gets the latest spec
            // even if the user closes the screen.
            if (tag == HttpRestult_detail) {
                goodsDetail= (ShoppingGoodsDetail) object;
                detailPending=false;
                goodsDetail.goods_detail.goods_info.selectedName=selectedName;
                goodsDetail.goods_detail.goods_info.setSelectedcount(Integer.parseInt(goods_buy_count.getText().toString()));
                price.setText(PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()*goodsDetail.goods_detail.goods_info.getSelectedcount()));
                setResult(ResultCode, new Intent().putExtra(KEY_ID_LIST, goodsDetail));
            }
        }


        @Override
        public void loadFail(int tag, Throwable e) {
            // A failure only logs, which leaves detailPending true; confirming stays blocked until
            // a later tag tap succeeds.
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable d) {
        }
    };

    /**
     * 加载数据
     */
    private void loadData() {
        // goodsId is the value that getGoodsId set for the tapped tag.
        StoreModel.getShoppingGoodsDetail(HttpRestult_detail,goodsId+"",httpResult);
    }

    private void initRxBusConfirmSuccess(){
        // Event 118 on the shared bus, carrying an Integer, closes this screen.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }
    /**
     * 点击事件
     */
    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_btn:
                    // The checks run in order: no detail or a fetch in flight does nothing; a
                    // label still on the placeholder shows a toast; a false goods state silently
                    // does nothing; a count above storage shows a toast. For example, a count of 5
                    // against a storage of 3 is rejected. Only if every check passes does the
                    // confirm screen open with the current goodsDetail.
                    if(goodsDetail==null||detailPending){
                        return;
                    }
                    if(typeSelectedStr.equals(typeSelected.getText().toString())){
                        ToastUtil.show("请选择规格");return;
                    }
                    if(!goodsDetail.goods_detail.goods_info.getGoodsState()){
                        return;
                    }
                    if(goodsDetail.goods_detail.goods_info.getSelectedcount()>goodsDetail.goods_detail.goods_info.getGoodsStorage()){
                        ToastUtil.show("数量超出范围～");return;
                    }
                    // This screen finishes right after launching confirmation, so no result beyond
                    // the last setResult reaches the caller.
                    ConfirmShoppingActivity.start((Activity) v.getContext(),goodsDetail,mGoodsType);
                    finish();
                    break;
                case R.id.close_temp:
                    finish();
                    break;
                case R.id.goods_type_selected_top:
                    break;
                default:

                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // The count buttons go through this listener rather than clickListener. Each tap changes
        // the quantity stored in goods_info and then redraws both the count label and the unit
        // price times count.
        int id = view.getId();
        if (id == R.id.count_add_temp) {
            goodsDetail.goods_detail.goods_info.selectedcountAdd();
            goods_buy_count.setText("" +goodsDetail.goods_detail.goods_info.getSelectedcount());
            price.setText(PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()*goodsDetail.goods_detail.goods_info.getSelectedcount()));
        } else if (id == R.id.count_decrease_temp) {
            goodsDetail.goods_detail.goods_info.selectedcountDecrease();
            goods_buy_count.setText("" + goodsDetail.goods_detail.goods_info.getSelectedcount());
            price.setText(PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()*goodsDetail.goods_detail.goods_info.getSelectedcount()));
        }
    }

}
