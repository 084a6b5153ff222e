/*
 * Shows the signed-in user's body profile and lets the user edit height, weight and birth month
 * with one shared wheel picker. onCreate reads the current year and month, fills the wheel lists
 * from them, builds the picker, and then requests the user record from the network to fill the
 * text views. A tap on height, weight or age sets the type field and loads the matching lists into
 * the picker. When a choice is confirmed, the type field decides which view is updated and which
 * save method runs. Each save method sends the whole profile from UserRepository.mUser with only
 * the edited field replaced.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.renrira.database.Disease;
import com.renrira.database.User;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class UserBodyRecordActivity extends BaseActivity {


    @BindView(R.id.user_body_heigh)
    TextView userBodyHeigh;
    @BindView(R.id.user_body_weight)
    TextView userBodyWeight;
    @BindView(R.id.user_body_age)
    TextView userBodyAge;
    @BindView(R.id.user_body_sport_history)
    TextView userBodySportHistory;
    @BindView(R.id.user_body_disease_title)
    TextView userBodyDiseaseTitle;
    @BindView(R.id.user_body_disease)
    TextView userBodyDisease;
    @BindView(R.id.user_body_goal_title)
    TextView userBodyGoalTitle;
    @BindView(R.id.user_body_goal)
    TextView userBodyGoal;

    //弹出选择器
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Tells the shared picker's confirm callback what is being edited: 1 is height, 2 is weight
     * and 3 is birth year and month. It must be set before show() is called.
     */
    private int type;
    /**
     * Whole kilograms from 20 to 200, used as the first wheel. The second wheel holds the tenths
     * ".0" to ".9".
     */
    private ArrayList<String> listWeightInteger = new ArrayList();
    private ArrayList<String> listWeightDecimal = new ArrayList();
    /**
     * Birth years from thisYear-100 to thisYear-18, which gives 83 entries. It is filled only
     * after thisYear is known.
     */
    private ArrayList<String> listYear = new ArrayList();
    private ArrayList<String> listMonth = new ArrayList<>();
    //当前年月
    private int thisYear;
    /**
     * One-based month (1 to 12). It is compared with the chosen month to decide whether this
     * year's birthday has already passed.
     */
    private int thisMonth;
    /**
     * Formats the birthday sent to the server as year, month and day with the Chinese unit
     * characters.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Heights from 110cm to 220cm, one entry per centimetre. Index i holds 110+i.
     */
    private ArrayList<String> listHeight = new ArrayList<>();


    /**
     * Opens this screen from the given activity. No extras are passed.
     */
    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, UserBodyRecordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_body_record);
        ButterKnife.bind(this);

        BaseUi ui = new BaseUi(this);
        ui.setTitle("身体档案");
        ui.setBackAction(true);

        Calendar calendar = Calendar.getInstance();
        //获取当前时间
        thisYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at zero, so 1 is added to match the one-based values in listMonth.
        thisMonth = calendar.get(Calendar.MONTH) + 1;
        // Must run after thisYear is set, because the year list is built from it.
        initWheelData();
        // Builds the picker once. Every tap reuses it with different lists.
        setPicker();
        //从网络获取用户信息
        LoginModel.getUserInfo(0, new HttpResult() {
            @Override
            public void loadSuccess(int requestType, @Nullable Object data) {
                // The server keeps height in tenths of a centimetre and weight in grams. The lines
                // below divide by 10 and 1000 for display, so "1750" shows as "175cm" and "65300"
                // shows as "65.3kg".
                User user = (User) data;
                Log.e("===user====", user.toString());
                userBodyHeigh.setText(Integer.parseInt(user.bodyHigh) / 10 + "cm");
                userBodyWeight.setText(Float.parseFloat(user.weight) / 1000 + "kg");
                userBodyAge.setText(user.age + "岁");
                userBodySportHistory.setText(user.rank.fitnessBaseLv);

                // Joins the disease names as "a/b/" and then drops the trailing slash. The two
                // views are made visible only when the result is not empty. Otherwise they stay as
                // the layout set them.
                if (user.disease != null && user.disease.size() > 0) {
                    String diseaseStr = "";
                    for (Disease disease : user.disease) {
                        diseaseStr = diseaseStr + disease.name + "/";
                    }
                    if (!TextUtils.isEmpty(diseaseStr.substring(0, diseaseStr.length() - 1))) {
                        userBodyDiseaseTitle.setVisibility(View.VISIBLE);
                        userBodyDisease.setVisibility(View.VISIBLE);
                        userBodyDisease.setText(diseaseStr.substring(0, diseaseStr.length() - 1));
                    }
                }

                // The goal views are shown only when a goal with a non-empty name is present.
                if (user.keepGoal != null && !TextUtils.isEmpty(user.keepGoal.name)) {
                    userBodyGoalTitle.setVisibility(View.VISIBLE);
                    userBodyGoal.setVisibility(View.VISIBLE);
                    userBodyGoal.setText(user.keepGoal.name);
                }
            }


            @Override
            public void loadFail(int requestType, Throwable e) {
                // On failure the error is only logged, and the views keep their layout text.
                LogUtil.e(e);
            }

            @Override
            public void disposable(Disposable disposable) {
                // Registered with the base activity so the request can be cleared with the screen.
                addBaseDisposable(disposable);
            }
        });
    }

    /**
     * Fills the wheel lists. It reads thisYear, so it must be called after the current date is
     * read.
     */
    private void initWheelData() {
        //身高
        for (int i = 110; i <= 220; i++) {
            listHeight.add(i + "cm");
        }
        //体重
        for (int i = 20; i <= 200; i++) {
            listWeightInteger.add(i + "kg");
        }
        for (int i = 0; i <= 9; i++) {
            listWeightDecimal.add("." + i);
        }
        //年龄
        for (int i = (thisYear - 100); i <= (thisYear - 18); i++) {
            listYear.add(i + "");
        }
        // Months 1 to 12. Index i holds month i+1, which is the zero-based Calendar month.
        for (int i = 1; i <= 12; i++) {
            listMonth.add(i + "");
        }
    }

    /**
     * Loads the lists for the tapped field into the shared picker, sets the starting selection,
     * and records the field in type.
     */
    @OnClick({R.id.user_body_heigh, R.id.user_body_weight, R.id.user_body_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_body_heigh:
                type = 1;
                // Index 50 of listHeight is 160cm.
                pvNoLinkOptions.setSelectOptions(50, 0);
                pvNoLinkOptions.setNPicker(listHeight, null, null);
                pvNoLinkOptions.show();
                break;
            case R.id.user_body_weight:
                type = 2;
                // Index 30 is 50kg and index 0 of the tenths wheel is ".0", so the picker starts
                // at 50.0kg.
                pvNoLinkOptions.setSelectOptions(30, 0);
                pvNoLinkOptions.setNPicker(listWeightInteger, listWeightDecimal, null);
                pvNoLinkOptions.show();
                break;
            case R.id.user_body_age:
                type = 3;

                // The index of "1990" in listYear, because the list starts at thisYear-100. Month
                // index 5 is "6".
                int sign = (1990 - (thisYear - 100));
                pvNoLinkOptions.setSelectOptions(sign, 5);
                pvNoLinkOptions.setNPicker(listYear, listMonth, null);
                pvNoLinkOptions.show();
                break;
        }
    }

    //身高体重年龄的选择器
    private void setPicker() {
        // Handles confirmation for all three fields. The options arguments are wheel indexes into
        // whichever lists were last loaded.
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder stringBuilder = null;
                String height = null;
                String weight = null;
                String year = null;
                int age = 0;
                switch (type) {
                    case 1://身高
                        height = listHeight.get(options1);
                        userBodyHeigh.setText(height);
                        //保存信息
                        weight = height.replace("cm", "0");
                        saveHeight(weight);//保存身体数据
                        break;
                    case 2://体重
                        stringBuilder = new StringBuilder(listWeightInteger.get(options1).trim());
                        // Inserts the tenths before "kg": "65kg" with ".3" becomes "65.3kg".
                        // Replacing "kg" with "00" gives "65.300", and removing the dot gives
                        // "65300" grams. The builder itself keeps "65.3kg" for display.
                        weight = stringBuilder.insert(listWeightInteger.get(options1).trim().length() - 2, listWeightDecimal.get(option2).trim())
                                .toString().replace("kg", "00").replace(".", "");//保存身体数据
                        saveWeight(weight);

                        userBodyWeight.setText(stringBuilder.toString());

                        break;
                    case 3://年龄
                        // Years difference, less one if the chosen month comes after the current
                        // month. For example, a birth year 30 years back in month 8, with the
                        // current month 5, gives age 29.
                        int currentAge = thisYear - Integer.parseInt(listYear.get(options1));
                        if (Integer.parseInt(listMonth.get(option2)) > thisMonth) {
                            age = currentAge - 1;
                        } else {
                            age = currentAge;
                        }
                        userBodyAge.setText(age + "岁");

                        //保存信息
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.set(Calendar.YEAR, Integer.parseInt(listYear.get(options1)));
                        // option2 is the zero-based index of the chosen month, which is what
                        // Calendar.MONTH expects. Index 7 ("8") sets the eighth month.
                        startCalendar.set(Calendar.MONTH, option2);
                        startCalendar.set(Calendar.DATE, 1);
                        // The birthday is always sent as the first day of the chosen month.
                        year = format.format(startCalendar.getTime());


                        saveBirthday(year);//保存年龄数据
                        break;
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            // Empty callback. Changes to the wheels take effect only on confirm.
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {

            }
        }).setCyclic(false, false, false).setCancelText("取消").setCancelColor(0xff999999)
                .setSubmitText("确定").setSubmitColor(0xFFff5679).setTitleBgColor(0xff333333)
                .setOutSideCancelable(true).setContentTextSize(24).build();

    }


    /**
     * Sends the new height, in tenths of a centimetre, together with all other profile fields
     * copied from UserRepository.mUser.
     */
    private void saveHeight(String height) {

        LoginModel.saveUserInfo(0, "", Integer.parseInt(UserRepository.mUser.sex),
                UserRepository.mUser.birthday, height, UserRepository.mUser.weight, UserRepository.mUser.sportGoal,
                UserRepository.mUser.headImg + "", UserRepository.mUser.gymExperience, new HttpResult() {
                    @Override
                    public void loadSuccess(int requestType, @Nullable Object data) {
                        User user = (User) data;
                        UserRepository userRepository = new UserRepository(UserBodyRecordActivity.this);
                        // Writes the returned user to the local repository on a new thread, so the
                        // UI thread is not used for storage.
                        new Thread(() -> userRepository.updatePerson(user)).start();
                        // Posts 12 under code 109 on the shared RxBus2. This runs only after a
                        // successful save.
                        RxBus2.getIntanceBus().post(109, 12);
                    }

                    @Override
                    public void loadFail(int requestType, Throwable e) {
                        // The text view already shows the new value, and it is not reverted on
                        // failure.
                        ToastUtil.show("身高修改失败,请重试");
                        LogUtil.e(e);
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                        addBaseDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the new weight, in grams, with the other profile fields taken from
     * UserRepository.mUser. Success and failure are handled as in saveHeight.
     */
    private void saveWeight(String weight) {

        LoginModel.saveUserInfo(0, "", Integer.parseInt(UserRepository.mUser.sex),
                UserRepository.mUser.birthday, UserRepository.mUser.bodyHigh, weight, UserRepository.mUser.sportGoal,
                UserRepository.mUser.headImg + "", UserRepository.mUser.gymExperience, new HttpResult() {
                    @Override
                    public void loadSuccess(int requestType, @Nullable Object data) {
                        User user = (User) data;
                        UserRepository userRepository = new UserRepository(UserBodyRecordActivity.this);
                        new Thread(() -> userRepository.updatePerson(user)).start();
                        RxBus2.getIntanceBus().post(109, 12);
                    }

                    @Override
                    public void loadFail(int requestType, Throwable e) {
                        ToastUtil.show("体重修改失败,请重试");
                        LogUtil.e(e);
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                        addBaseDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the birthday string built by format, with the other fields from UserRepository.mUser.
     * Success and failure are handled as in saveHeight.
     */
    private void saveBirthday(String birthday) {

        LoginModel.saveUserInfo(0, "", Integer.parseInt(UserRepository.mUser.sex), birthday,
                UserRepository.mUser.bodyHigh, UserRepository.mUser.weight, UserRepository.mUser.sportGoal,
                UserRepository.mUser.headImg + "", UserRepository.mUser.gymExperience, new HttpResult() {
                    @Override
                    public void loadSuccess(int requestType, @Nullable Object data) {
                        User user = (User) data;
                        UserRepository userRepository = new UserRepository(UserBodyRecordActivity.this);
                        new Thread(() -> userRepository.updatePerson(user)).start();
                        RxBus2.getIntanceBus().post(109, 12);
                    }

                    @Override
                    public void loadFail(int requestType, Throwable e) {
                        ToastUtil.show("年龄修改失败,请重试");
                        LogUtil.e(e);
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                        addBaseDisposable(disposable);
                    }
                });
    }
}
