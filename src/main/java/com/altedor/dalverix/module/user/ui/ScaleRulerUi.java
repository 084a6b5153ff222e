/*
 * Drives a six-step profile setup screen in which each step is a panel that is shown alone while
 * the others are hidden. setStep switches panels and resets that step's input. Step one collects
 * nickname, birthday (from a date picker) and sex; steps two and three read height and weight from
 * ruler views whose listeners keep mHeight, mWeight and their styled labels in sync; step five
 * picks an entry from a PlanRankList; step six shows a summary taken from a User. The shared
 * infoStep field decides how the step button's enabled state is recomputed: the nickname watcher
 * and the date picker go through mStepListner, which acts only on step one, and the item listener
 * acts only on step five. Views are bound in the constructor, so setViewClick and setStep5Data
 * have to run before clicks arrive or getDegree is used.
 */
package com.altedor.dalverix.module.user.ui;

import android.support.annotation.IntDef;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.plan.model.entity.PlanRankList;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.database.User;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.scaleruler.utils.DrawUtil;
import com.renrira.widget.scaleruler.view.DecimalScaleRulerView;
import com.renrira.widget.scaleruler.view.DecimalScaleVerticalRulerView;
import com.renrira.widget.text.ContainsEmojiEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScaleRulerUi extends BaseUi {
    /**
     * Step ids in the order the panels are shown; setStepVisible compares against these to pick
     * the one visible panel.
     */
    public static final int StepOne = 1;
    public static final int StepTwo = 2;
    public static final int StepThree = 3;
    public static final int StepFour = 4;
    public static final int StepFive = 5;
    public static final int StepSix = 6;

    /**
     * Restricts setStep and setStepVisible arguments to the six constants at compile time; with
     * SOURCE retention there is no runtime check.
     */
    @IntDef({StepOne, StepTwo, StepThree, StepFour, StepFive, StepSix})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntStep {
    }

    private LinearLayout left_back;
    private TextView step_6_nickname, step_6_bmi, step_6_suggest;
    private LinearLayout mStep1, mStep3, mStep4, mStep5, mStep6;
    private ConstraintLayout mStep2;
    private SelectedItemView step_5_selected;
    private LinearLayout step_6_btn;
    private TextView step1DesTitle;// 自动获取焦点
    private ImageView mSetBtn;
    /**
     * Holds the position reported by the selection view; it starts as errPosition, meaning nothing
     * is chosen, so processDegree is false until the item listener fires.
     */
    private int stepFiveDegree = SelectedItemView.errPosition;

    /**
     * Current step, read by the step listener and the item listener to decide whether to touch the
     * button; panels only change when setStep is called.
     */
    private int infoStep = StepOne;


    public int getStep() {
        return infoStep;
    }


    /**
     * The button starts disabled on steps one and five because they need input first; steps two to
     * four start enabled because rulers always hold a value. Steps two and three reset the stored
     * value, the label and the ruler to the default, so re-entering them drops an earlier choice.
     * Step four clears the selection view that is shown on step five.
     */
    public void setStep(@IntStep int step) {
        setStepVisible(step);
        setStepButtonEnable(step == StepOne || step == StepFive ? false : true);
        switch (step) {
            case StepOne:
                step1DesTitle.setFocusable(true);
                step1DesTitle.requestFocus();
                // Runs after setStepVisible has set infoStep to StepOne, otherwise the listener
                // would ignore the call; it re-enables the button if nickname and birthday are
                // already filled.
                mStepListner.onStepListner();
                // Resets the sex to the girl value and switches all sex-dependent images and text
                // colours to match.
                sexSelected(false);
                break;
            case StepTwo:
                mHeight = mHeightDefalut;
                setmWeightHeight(mUserHeight, mHeight + "cm");
                mHeightRulerView.initViewParam(mHeightDefalut, mMinHeight, mMaxHeight, 10);
                break;
            case StepThree:
                mWeight = mWeightDefalut;
                setmWeightHeight(mUserWeight, mWeight + "kg");
                mWeightRulerView.initViewParam(mWeightDefalut, mMinWeight, mMaxWeight, 1);
                break;
            case StepFour:
                step_5_selected.resetView();
                break;
        }
    }


    /**
     * Records infoStep before changing visibility. Back is hidden on the first and last step, and
     * the step button is hidden on step six, where step_6_btn takes its place. Hidden panels use
     * GONE so they take no layout space.
     */
    private void setStepVisible(@IntStep int step) {
        this.infoStep = step;
        left_back.setVisibility(step == StepOne || step == StepSix ? View.INVISIBLE : View.VISIBLE);
        mSetBtn.setVisibility(step == StepSix ? View.INVISIBLE : View.VISIBLE);
        mStep1.setVisibility(step == StepOne ? View.VISIBLE : View.GONE);
        mStep2.setVisibility(step == StepTwo ? View.VISIBLE : View.GONE);
        mStep3.setVisibility(step == StepThree ? View.VISIBLE : View.GONE);
        mStep4.setVisibility(step == StepFour ? View.VISIBLE : View.GONE);
        mStep5.setVisibility(step == StepFive ? View.VISIBLE : View.GONE);
        mStep6.setVisibility(step == StepSix ? View.VISIBLE : View.GONE);
    }


    /**
     * Binds every view field; the ruler setup comes last because its listeners write to the height
     * and weight labels found above. The initial labels are plain text such as "160cm" until a
     * ruler moves or setStep restyles them.
     */
    private void initView() {
        left_back = (LinearLayout) findViewById(R.id.left_back);
        mStep1 = (LinearLayout) findViewById(R.id.step_1);
        mStep2 = (ConstraintLayout) findViewById(R.id.step_2);
        mStep3 = (LinearLayout) findViewById(R.id.step_3);
        mStep4 = (LinearLayout) findViewById(R.id.step_4);
        mStep5 = (LinearLayout) findViewById(R.id.step_5);
        mStep6 = (LinearLayout) findViewById(R.id.step_6);
        step1DesTitle = (TextView) findViewById(R.id.step_1_des_title);
        mUserNickname = (ContainsEmojiEditText) findViewById(R.id.user_nickname);
        mUserBirthday = (TextView) findViewById(R.id.user_birthday);
        mUserSex = (ImageView) findViewById(R.id.step_2_body_sex);
        mUserSexBoy = (TextView) findViewById(R.id.user_sex_boy);
        mUserSexBoyC = (TextView) findViewById(R.id.user_sex_boy_c);
        mUserSexGirl = (TextView) findViewById(R.id.user_sex_girl);
        mUserSexGirlC = (TextView) findViewById(R.id.user_sex_girl_c);
        mUserHeight = (TextView) findViewById(R.id.user_height);
        mUserHeightIv = (ImageView) findViewById(R.id.user_height_iv);
        mUserHeight.setText(mHeight + "cm");
        mHeightRulerView = (DecimalScaleVerticalRulerView) findViewById(R.id.ruler_height);
        mUserWeight = (TextView) findViewById(R.id.user_weight);
        mUserWeightIv = (ImageView) findViewById(R.id.user_weight_iv);
        mUserWeight.setText(mWeight + "kg");
        mWeightRulerView = (DecimalScaleRulerView) findViewById(R.id.ruler_weight);
        step_5_selected = (SelectedItemView) findViewById(R.id.step_5_selected);
        step_6_nickname = (TextView) findViewById(R.id.step_6_nickname);
        step_6_bmi = (TextView) findViewById(R.id.step_6_bmi);
        step_6_suggest = (TextView) findViewById(R.id.step_6_suggest);
        step_6_btn = (LinearLayout) findViewById(R.id.step_6_btn);
        mSetBtn = (ImageView) findViewById(R.id.set_btn);
        // Caps the nickname at 9 characters, showing the given tip when input goes past it.
        mUserNickname.addTextChangedListener(new InputTextWatcher("昵称最多输入9位", 9, mUserNickname));
        initScaleViewWeight();
        initScaleViewHeight();
    }


    /**
     * One click listener receives the clicks of all these views. The item listener always stores
     * the position but only updates the button while on step five, where a position of errPosition
     * disables it again.
     */
    public void setViewClick(PerfectClickListener listener) {
        left_back.setOnClickListener(listener);
        mUserSexBoy.setOnClickListener(listener);
        mUserSexBoyC.setOnClickListener(listener);
        mUserSexGirl.setOnClickListener(listener);
        mUserSexGirlC.setOnClickListener(listener);
        mUserBirthday.setOnClickListener(listener);
        mSetBtn.setOnClickListener(listener);
        step_6_btn.setOnClickListener(listener);
        step_5_selected.setItemSelectedListner(new SelectedItemView.SelectedItemViewClickListner() {
            @Override
            public void itemSelected(int position) {
                stepFiveDegree = position;
                if (infoStep == StepFive) {
                    setStepButtonEnable(position == SelectedItemView.errPosition ? false : true);
                }
            }
        });
    }

    /**
     * Keeps the enabled flag and the background image paired so the button looks clickable exactly
     * when it is.
     */
    private void setStepButtonEnable(boolean b) {
        mSetBtn.setEnabled(b);
        mSetBtn.setBackgroundResource(b ? R.mipmap.scale_clickable_selected : R.mipmap.scale_clickable);
    }

    /**
     * Reads user.bmiInfo directly, so the user passed in needs its BMI info filled.
     */
    public void setStep6Data(User user) {
        step_6_nickname.setText(user.nickname);
        step_6_bmi.setText(user.bmiInfo.title);
        step_6_suggest.setText(user.bmiInfo.content);
    }

    private PlanRankList list;

    /**
     * Maps the chosen position back to the id of that entry in the list given to setStep5Data;
     * callers check processDegree first so the position is a real index.
     */
    public int getDegree() {
        return list.list.get(stepFiveDegree).id;
    }

    public boolean processDegree() {

        return stepFiveDegree == SelectedItemView.errPosition ? false : true;
    }

    /**
     * Keeps the list so getDegree can turn a position into an id, and fills the selection view
     * with the same entries so positions line up.
     */
    public void setStep5Data(PlanRankList list) {
        this.list = list;
        step_5_selected.setData(list.list);
    }


    /**
     * Height is held in whole centimetres within 110 to 220, starting at 160.
     */
    private int mHeight = 160;
    private int mHeightDefalut = 160;
    private final float mMaxHeight = 220;
    private final float mMinHeight = 110;


    /**
     * Weight keeps the ruler's fractional value within 20 to 200, while the default used for
     * resets is 50.
     */
    private float mWeight = 50.0f;
    private int mWeightDefalut = 50;
    private final float mMaxWeight = 200;
    private final float mMinWeight = 20;

    /**
     * Stays 0 until sexSelected runs; after that it holds the parsed value of User.boy or
     * User.girl.
     */
    private int sex = 0;

    private TextView mUserBirthday,
            mUserSexBoy,
            mUserSexBoyC,
            mUserSexGirl,
            mUserSexGirlC,
            mUserHeight,
            mUserWeight;

    private ContainsEmojiEditText mUserNickname;
    private ImageView mUserSex, mUserHeightIv, mUserWeightIv;
    private DecimalScaleVerticalRulerView mHeightRulerView;// 身高
    private DecimalScaleRulerView mWeightRulerView;// 体重

    public float getWeight() {
        return mWeight;
    }

    /**
     * The lambda parameter shadows the field, hence this.mWeight; a ruler value of 52.5 becomes
     * the label "52.5kg".
     */
    private void initScaleViewWeight() {
        mWeightRulerView.setParam(DrawUtil.dip2px(10), DrawUtil.dip2px(16),
                DrawUtil.dip2px(16), DrawUtil.dip2px(8),
                DrawUtil.dip2px(9), DrawUtil.dip2px(15), true);
        mWeightRulerView.initViewParam(mWeightDefalut, mMinWeight, mMaxWeight, 1);
        mWeightRulerView
                .setValueChangeListener(mWeight -> {
                    this.mWeight = mWeight;
                    setmWeightHeight(mUserWeight, this.mWeight + "kg");
                });
    }

    /**
     * Treats the last two characters as the unit: for "160cm" (length 5) chars 0–3 "160" get 35dp
     * pink and chars 3–5 "cm" get 15dp dark grey. Callers always append a two-letter unit, so the
     * string is never shorter than the span indexes. Both labels take their context from
     * mUserWeight.
     */
    private void setmWeightHeight(TextView view, String s) {
        SpannableStringBuilder style = SpannableStringBuilder.valueOf(s);//设置SpannableStringBuilder
        style.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(mUserWeight.getContext(), 35)), 0, String.valueOf(s).length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置text字体大小
        style.setSpan(new ForegroundColorSpan(0xFFFE4070), 0, String.valueOf(s).length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置textcolor
        style.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(mUserWeight.getContext(), 15)), String.valueOf(s).length() - 2, String.valueOf(s).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置text字体大小
        style.setSpan(new ForegroundColorSpan(0xFF333333), String.valueOf(s).length() - 2, String.valueOf(s).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置textcolor
        view.setText(style);

    }

    public float getHeight() {
        return mHeight;
    }

    /**
     * Same drawing parameters as the weight ruler; the value is cast to int, so 172.6 is stored
     * and shown as 172.
     */
    private void initScaleViewHeight() {
        mHeightRulerView.setParam(DrawUtil.dip2px(10),
                DrawUtil.dip2px(16), DrawUtil.dip2px(16),
                DrawUtil.dip2px(8), DrawUtil.dip2px(9),
                DrawUtil.dip2px(15), true);
        mHeightRulerView.initViewParam(mHeightDefalut, mMinHeight, mMaxHeight, 10);
        mHeightRulerView.setValueChangeListener(value -> {
            mHeight = (int) value;
            setmWeightHeight(mUserHeight, mHeight + "cm");
        });
    }


    /**
     * Sets the numeric sex and swaps every sex-dependent image; the chosen label pair turns dark
     * and the other pair light grey.
     */
    public void sexSelected(boolean isMan) {
        sex = Integer.parseInt(isMan ? User.boy : User.girl);
        mUserWeightIv.setBackgroundResource(isMan ? R.mipmap.user_weight_boy : R.mipmap.user_weight_girl);
        mUserHeightIv.setBackgroundResource(isMan ? R.mipmap.user_height_boy : R.mipmap.user_height_girl);
        mUserSex.setBackgroundResource(isMan ? R.mipmap.user_sex_boy : R.mipmap.user_sex_girl);
        mUserSexBoy.setTextColor(isMan ? 0xFF333333 : 0xFF999999);
        mUserSexBoyC.setTextColor(isMan ? 0xFF333333 : 0xFF999999);
        mUserSexGirl.setTextColor(isMan ? 0xFF999999 : 0xFF333333);
        mUserSexGirlC.setTextColor(isMan ? 0xFF999999 : 0xFF333333);
    }

    public int getSex() {
        return sex;
    }

    /**
     * 易于扩展字数限制
     */
    class InputTextWatcher implements TextWatcher {

        private CharSequence temp;// 变化后的文本
        private int selectionStart;
        private int selectionEnd;
        private int numCount;// 最大字数限制
        private String tips;
        private EditText mUserNickname;

        public InputTextWatcher(String tips, int count, EditText mUserNickname) {
            this.tips = tips;
            this.numCount = count;
            this.mUserNickname = mUserNickname;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Called on every edit so the step-one button follows the nickname as it is typed.
            mStepListner.onStepListner();
            selectionStart = mUserNickname.getSelectionStart();
            selectionEnd = mUserNickname.getSelectionEnd();
            // When the limit is passed, the range from the character before the cursor to the
            // selection end is deleted and the text is set again, which runs this watcher once
            // more, now within the limit.
            if (temp.length() > numCount) {
                ToastUtil.show(TextUtils.isEmpty(tips) ? "最多输入" + numCount + "位" : tips);
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                mUserNickname.setText(s);
                mUserNickname.setSelection(tempSelection);
            }
        }

    }


    /**
     * An empty nickname returns null and moves focus to the field, so calling this (including from
     * the step listener) can shift focus.
     */
    public String getUserNickname() {
        if (ValidateUtil.isEmpty(mUserNickname.getText().toString())) {
            mUserNickname.requestFocus();
            return null;
        }
        return mUserNickname.getText().toString();
    }

    public EditText getUserNicknameView() {
        return mUserNickname;
    }

    /**
     * An empty birthday returns null and performs a click on the birthday view, which runs the
     * listener given to setViewClick.
     */
    public String getBirday() {
        if (ValidateUtil.isEmpty(mUserBirthday.getText().toString())) {
            mUserBirthday.performClick();
            return null;
        }
        return mUserBirthday.getText().toString();
    }

    /**
     * Last birthday picked through getTime; it starts as the current time and setBirthDaySelected
     * copies it into a Calendar.
     */
    private Date date = new Date();
    /***
     * 第一步是否可以进入下一步
     */
    public boolean processOneStep() {
        if (ValidateUtil.isEmpty(mUserNickname.getText().toString().trim())) {
            return false;
        }
        return ValidateUtil.isEmpty(mUserBirthday.getText().toString().trim()) ? false : true;
    }

    /**
     * Only step one has a rule: enabled when the nickname and the birthday text are both
     * non-empty. The other steps are left to setStep and the item listener.
     */
    private StepListner mStepListner = new StepListner() {
        @Override
        public void onStepListner() {
            if (infoStep == StepOne) {
                setStepButtonEnable(ValidateUtil.isNotEmpty(getUserNickname()) && ValidateUtil.isNotEmpty(mUserBirthday.getText().toString()
                )? true : false);
            } else if (infoStep == StepTwo || infoStep == StepThree || infoStep == StepFour || infoStep == StepFive) {

            }
        }
    };

    public interface StepListner{
        void onStepListner();
    }


    /**
     * Stores the picked date as a side effect, then formats it as year, two-digit month and
     * two-digit day followed by the Chinese year, month and day characters.
     */
    public String getTime(final Date date) {
        this.date = date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * The selectable range runs from January 1 of the year 100 years back to January 1 of the year
     * 18 years back, both taken from the current year. Month 5 in the preset selection is June
     * because Calendar months start at 0.
     */
    public void setBirthDaySelected() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 5, 15);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year - 100, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year - 18, 0, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        TimePickerView pvTime = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Shows the formatted date, then re-checks whether step one may continue.
                mUserBirthday.setText(getTime(date));
                mStepListner.onStepListner();
            }
        })
                // 只显示年月日
                .setType(
                        new boolean[]{true, true, true, false, false,
                                false}).setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(15)// 滚轮文字大小
                .setTitleSize(15)// 标题文字大小
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(2f).isCyclic(false)// 是否循环滚动
                .setTextColorCenter(0xFF000000)// 设置选中项文字颜色
                .setTitleColor(0xFF000000)// 标题文字颜色
                .setSubmitColor(0xFFFF569E)// 确定按钮文字颜色
                .setCancelColor(0xFF999999)// 取消按钮文字颜色
                .setTitleBgColor(0xFFF6F6F6)// 标题背景颜色
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setDate(selectedDate)// 注意：如果不在起始终止日期范围内，就不会生效
                .isCenterLabel(false) // 是否只显示中间选中项的label文字
                .build();
        pvTime.show();
    }

    /**
     * Shows the loading view with no background behind it; endLoading hides the same view.
     */
    @Override
    public void startLoading() {
        getLoadingView().showByNullBackground();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }

    /**
     * Views are bound right after the base constructor, so every field is set once construction
     * ends; clicks still need setViewClick.
     */
    public ScaleRulerUi(BaseActivity activity) {
        super(activity);
        initView();
    }
}
