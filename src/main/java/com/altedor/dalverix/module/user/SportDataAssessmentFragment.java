/*
 * Lists posture assessment items from StoreModel.getBodyAssessment, each comparing a left and a
 * right measurement. onViewCreated prepares the inflater, BaseUi and the RecyclerView with
 * AssessmentAdapter, then calls onReload to show loading and send the request. httpResult refills
 * the shared assessments list or shows an empty or network-error state. Measured items show both
 * values in cm with a comparison sign, and tapping one with enough records opens
 * SportDataDetailActivity. The host activity must implement OnFragmentInteractionListener or
 * attaching fails.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SportDataAssessment;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * A simple fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link SportDataAssessmentFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SportDataAssessmentFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
public class SportDataAssessmentFragment extends BaseFragment implements LoadingView.OnReloadListener {
    private static final String ARG_PARAM = "param";
    private View rootView;
    private RecyclerView recyclerViewAssessment;
    private BaseUi baseUi;
    private int mType;


    private OnFragmentInteractionListener mListener;

    /**
     * Shared by httpResult, which clears and refills it on each success, and AssessmentAdapter,
     * which reads it for every row.
     */
    private ArrayList<SportDataAssessment> assessments = new ArrayList<>();

    public SportDataAssessmentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter 1.
     * @return A new instance of fragment SportDataAssessmentFragment.
     */
    public static SportDataAssessmentFragment getInstance(int param) {
        // The int is stored in the arguments Bundle under ARG_PARAM, so it survives the fragment
        // being recreated by the system.
        SportDataAssessmentFragment fragment = new SportDataAssessmentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
        // The inflater must exist before initView attaches the adapter, because onCreateViewHolder
        // inflates rows with it.
        inflater = LayoutInflater.from(rootView.getContext());
        baseUi = new BaseUi(this);
        initView(rootView);
        // onReload is also this fragment's LoadingView reload callback, so a retry from the error
        // view repeats the same request.
        onReload();
    }

    private LayoutInflater inflater;

    private void initView(View rootView) {
        recyclerViewAssessment = (RecyclerView) rootView.findViewById(R.id.sport_data_assessment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerViewAssessment.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAssessment.setLayoutManager(layoutManager);
        recyclerViewAssessment.addItemDecoration(new DividerItemDecoration(recyclerViewAssessment.getContext(), LinearLayoutManager.VERTICAL));
        recyclerViewAssessment.setAdapter(new AssessmentAdapter());

    }

    @Override
    public void onReload() {
        baseUi.getLoadingView().showByNullBackground();
        StoreModel.getBodyAssessment(0, httpResult);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener gets a RuntimeException at attach time;
        // SportDataActivity implements it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means onButtonPressed does nothing after detach, and the fragment
        // no longer holds the activity.
        mListener = null;
    }

    @Override
    public int setContentView() {
        return R.layout.sport_data_assessment;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object object) {
            // The list is cleared before the result is checked, so a null or empty reply leaves no
            // old rows behind, and the empty page is shown instead.
            baseUi.getLoadingView().hide();
            assessments.clear();
            if (object != null) {
                // Unchecked cast: the model must deliver an ArrayList of SportDataAssessment here,
                // or a ClassCastException is thrown.
                ArrayList<SportDataAssessment> arrayList = (ArrayList<SportDataAssessment>) object;
                if (arrayList.size() > 0) {
                    assessments.addAll(arrayList);
                    recyclerViewAssessment.getAdapter().notifyDataSetChanged();
                } else baseUi.getLoadingView().showSuccess("没有体测数据", R.drawable.ic_null_page_sport);

            } else baseUi.getLoadingView().showSuccess("没有体测数据", R.drawable.ic_null_page_sport);
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            // Shows the network error state, whose retry goes back through onReload.
            baseUi.getLoadingView().showNetworkError();

        }

        @Override
        public void disposable(Disposable disposable) {
            // The request's Disposable goes to BaseFragment through addDisposable, tying it to the
            // fragment's lifetime.
            addDisposable(disposable);
        }
    };

    class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.AssessmentViewHolder> {

        @Override
        public AssessmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AssessmentViewHolder(inflater.inflate(R.layout.sport_assessment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AssessmentViewHolder holder, final int position) {
            // An empty picture URL shows the default icon directly; otherwise ImageLoader is given
            // the same default for the image.
            if (!TextUtils.isEmpty(assessments.get(position).pic))
                ImageLoader.loadList(assessments.get(position).pic, holder.icon, R.mipmap.sport_assessment_default);
            else holder.icon.setImageResource(R.mipmap.sport_assessment_default);
            holder.title.setText(assessments.get(position).title);
            holder.leftName.setText(assessments.get(position).leftName);
            // Concatenating with "" makes the argument a String, so setText treats it as text
            // whatever the field's type.
            holder.rightName.setText(assessments.get(position).rightName + "");
            // Rows are recycled, so both branches set the text size, color and all four value and
            // suffix texts; otherwise an unmeasured row could keep a measured row's numbers.
            if (assessments.get(position).defaults == 1) {
                holder.diff.setTextSize(48);
                holder.diff.setTextColor(0xff333333);
                holder.leftValue.setText(assessments.get(position).leftValue + "");
                holder.rightValue.setText(assessments.get(position).rightValue + "");
                holder.leftSuffix.setText("cm");
                holder.rightSuffix.setText("cm");
                // The sign follows diff: 2.5 shows ">", 0 shows "=", and -1 shows "<".
                if (assessments.get(position).diff > 0)
                    holder.diff.setText(">");
                else if (assessments.get(position).diff == 0)
                    holder.diff.setText("=");
                else holder.diff.setText("<");
            } else {
                holder.diff.setText("未测量，没有数据");
                holder.diff.setTextSize(13);
                holder.diff.setTextColor(0xff999999);
                holder.leftValue.setText("");
                holder.rightValue.setText("");
                holder.leftSuffix.setText("");
                holder.rightSuffix.setText("");
            }
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Detail opens only for a measured item with more than one record, titled with
                    // the left and right names and using "CM" as the unit; any other tap shows the
                    // sport_data_click_toast message.
                    if (assessments.get(position).count > 1 && assessments.get(position).defaults == 1)
                        SportDataDetailActivity.start((Activity) holder.item.getContext(), "差值(" + assessments.get(position).leftName + "-" + assessments.get(position).rightName + ")", 3, assessments.get(position).type, 0xffffdbf5, 0xffff8bde, 0xffe900a6, "", "CM");
                    else ToastUtil.show(getString(R.string.sport_data_click_toast));
                }
            });
        }

        @Override
        public int getItemCount() {
            return assessments.size();
        }


        /**
         * Caches the row's icon, comparison view and the left and right name, value and suffix
         * views found once at creation.
         */
        public class AssessmentViewHolder extends RecyclerView.ViewHolder {
            private View item;
            private ImageView icon;
            private TextView diff;
            private TextView title, leftValue, leftName, leftSuffix, rightValue, rightName, rightSuffix;

            public AssessmentViewHolder(View itemView) {
                super(itemView);
                this.item = itemView;
                icon = (ImageView) itemView.findViewById(R.id.sport_assessment_item_icon);
                diff = (TextView) itemView.findViewById(R.id.sport_assessment_item_diff);
                title = (TextView) itemView.findViewById(R.id.sport_assessment_item_title);
                leftValue = (TextView) itemView.findViewById(R.id.sport_assessment_item_left_value);
                leftName = (TextView) itemView.findViewById(R.id.sport_assessment_item_left_name);
                leftSuffix = (TextView) itemView.findViewById(R.id.sport_assessment_item_left_suffix);
                rightValue = (TextView) itemView.findViewById(R.id.sport_assessment_item_right_value);
                rightName = (TextView) itemView.findViewById(R.id.sport_assessment_item_right_name);
                rightSuffix = (TextView) itemView.findViewById(R.id.sport_assessment_item_right_suffix);
            }
        }
    }
}
