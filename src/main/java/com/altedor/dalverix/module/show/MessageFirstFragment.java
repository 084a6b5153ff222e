/*
 * Shows two entries, system messages and private messages, with unread counts, and opens the
 * matching message list when one is tapped. The host pushes counts in through setMessageNums,
 * which stores them for the click handler and shows them on the items. An Integer event of 0 on
 * RxBus2 asks ShowMeModel to mark messages read. A successful reply blanks both counts on screen,
 * and a failure shows a toast.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.CommonSettingItemView;

import io.reactivex.disposables.Disposable;

public class MessageFirstFragment extends BaseFragment implements LoadingView.OnReloadListener {

    // 接口参数 设置已读消息
    private static final int HTTP_RESULT_READ  = 1;

    // 系统消息个数
    private int systemCount;

    // 私信消息个数
    private int innerCount;

    /**
     * 参数名称
     */
    private static final String ARG_PARAM = "param";

    /**
     * Read from the arguments in onCreate, and 0 when there are none.
     */
    private int mType;

    private OnFragmentInteractionListener mListener;

    private BaseUi mUI;

    /**
     * Both items are looked up in onViewCreated, so anything that writes to them needs the view to
     * exist first.
     */
    private CommonSettingItemView message_system, message_private;

    /**
     * One listener serves both items and branches on the id of the clicked view.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            // 消息类型：1 系统消息，2 私信
            switch (view.getId()) {
                case R.id.message_system:
                    // Type 1 opens the system list and type 2 the private list, each with the
                    // count last given to setMessageNums, or 0 if it was never called. The view's
                    // context must be an Activity for the cast.
                    MessageListActivity.start((Activity) view.getContext(), 1, systemCount);
                    break;
                case R.id.message_private:
                    MessageListActivity.start((Activity) view.getContext(), 2, innerCount);
                    break;
            }
        }
    };

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // The loading view is hidden on any success. Only the mark-read reply blanks the
            // counts, using the same empty string that setMessageNums uses for zero.
            mUI.getLoadingView().hide();
            if (code == HTTP_RESULT_READ) {
                message_system.setRightContent("");
                message_private.setRightContent("");
            }
        }

        @Override
        public void loadFail(int code, Throwable e) {
            // Only the mark-read request is reported, and the counts stay on screen after a
            // failure.
            if (code == HTTP_RESULT_READ) ToastUtil.show("一键已读失败");
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    public MessageFirstFragment() {
        // Required empty public constructor
    }

    public static MessageFirstFragment newInstance(int param) {
        // The int is kept in the arguments Bundle under ARG_PARAM, so it survives the system
        // recreating the fragment with its empty constructor.
        MessageFirstFragment fragment = new MessageFirstFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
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
    public int setContentView() {
        return R.layout.fragment_message_first;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRxBusMessageRead();
        // The reload listener is set on this loading view, so its reload action comes back to
        // onReload.
        mUI = new BaseUi(this);
        mUI.getLoadingView().setReloadListener(this);
        message_system = (CommonSettingItemView) findViewById(R.id.message_system);
        message_private = (CommonSettingItemView) findViewById(R.id.message_private);
        // Both items share one click listener, which tells them apart by view id.
        message_system.setOnClickListener(listener);
        message_private.setOnClickListener(listener);
    }

    @Override
    public void onReload() {
        // Resets the base fragment's page to 1 and, through smartLoadData, shows the loading view
        // again.
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int currentPage) {
        super.smartLoadData(currentPage);
        mUI.getLoadingView().showByNullBackground();
    }

    // 监听一键已读事件
    private void initRxBusMessageRead() {
        // Only an Integer value of 0 sends the mark-read request; any other value is ignored.
        RxBus2.getIntanceBus().doSubscribe(this, 139, Integer.class, integer -> {
            if (integer == 0) ShowMeModel.setMessageReaded(HTTP_RESULT_READ, httpResult);
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Must run after onViewCreated, since the items are null until then. For example, (5, 0)
     * stores both counts, shows 5 on the system item and leaves the private item blank.
     */
    public void setMessageNums(int systemMessage, int privateMessage) {
        systemCount = systemMessage;
        innerCount = privateMessage;
        message_system.setRightContent(systemMessage > 0 ? systemMessage + "" : "");
        message_private.setRightContent(privateMessage > 0 ? privateMessage + "" : "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // Any host that does not implement the listener makes attaching throw, and onDetach
            // clears the reference again.
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
