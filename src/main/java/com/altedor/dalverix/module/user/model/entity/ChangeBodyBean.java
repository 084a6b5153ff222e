/*
 * Models one purchased service order and routes the user to the matching screen. gotoNextActivity
 * branches on service_status: finished opens the report, in-service opens the meal plan, and
 * not-started does nothing. Each screen opens only when its configured check passes; otherwise
 * showDenatution shows a one-button confirm dialog with a waiting message. Every launch path casts
 * the view's context to Activity, so the view must belong to an Activity.
 */
package com.altedor.dalverix.module.user.model.entity;

import android.app.Activity;
import android.view.View;

import com.altedor.dalverix.module.user.DenatutionReportActivity;
import com.altedor.dalverix.module.user.NutritionalMenuActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ChangeBodyBean implements Serializable {

    /**
     * These are the codes gotoNextActivity compares service_status against; being public, they
     * also show up in toString output.
     */
    public static final int service_unstart = 1;
    public static final int service_finish = 2;
    public static final int service_service = 3;

    public int service_status;
    public String id;//更新数据的id
    public int amount_of_real_pay  ; //交易金额
    public int payment_time; //付款时间戳
    public String payment_time_show; //支付时间
    public String menu_time_service; //配餐天数（服务完成天数已次数据为准
    public int configuration_status;      //为‘2’表示餐单已配置
    public int sport_configuration_status;//为‘2’表示教练已给出训练方案
    public int consumption_scenarios; //消费场景
    public String project_name; //项目名称
    public int project_name_id;//大工程Id，给android用的数据
    public Project_bmi project_bmi;//添加字段项目基础数据包含id start end name
    public int project_bmi_id;//项目id
    public int report_status;           //服务模块 1 服务报告已生成 非1未生成
    public ArrayList<TimeArray> time_array;
    public ArrayList<TimeArray> time_sport_array;
    public String project_start_time; //服务开始时间
    public String project_end_time; //服务结束时间
    public int project_weeks; //会员时长
    public String trade_serial_number   ;  //订单交易流水号
    public String project_days; //会员时长
    public int commodity_type; //商品类型
    public int status; //状态 1 已支付 0 未支付 2 支付失败
    public int create_time; //创建时间
    public String create_time_show;
    public String mobile; //购买人手机号
    public String founder; //当前顾问
    public String confirm_the_people; //确认人
    public int order_amount; //交易金额
    public int discount_amount; //折扣
    public int method_of_payment; //支付方式 1 微信 2 线下
    public int transaction_type; //交易类型 1 购买 2 续费 3 升级
    public String note; //备注
    public String transaction_order_number; //交易流水号

    public String cycle;

    /**
     * The meal and sport checks compare against 2, while the report check compares against 1.
     */
    public boolean getEatConfiged(){
        return configuration_status==2;
    }

    public boolean getSportConfiged(){
        return sport_configuration_status==2;
    }

    public boolean getServieReportConfiged(){
        return report_status==1;
    }

    /**
     * Afterwards service_status is service_service and both plan checks return true, so
     * gotoNextActivity goes straight to the meal plan.
     */
    public void setTempStatusData(){
        service_status = service_service;
        configuration_status=sport_configuration_status=report_status=2;
    }

    /**
     * 根据后台状态跳转
     * @param view
     */
    public void gotoNextActivity(View view){
        // A status outside these three codes falls through every branch and does nothing.
        if(service_status==service_unstart){
            return;
        }else if(service_status==service_finish){
            //服务报告
            gotoActivityReport(view);

        }else if(service_status==service_service){
            //服务中，跳转餐单计划
            gotoActivityEat(view,true);
        }

    }

    /**
     * TimeArray is an inner (non-static) class, so each instance keeps a hidden link to an
     * enclosing ChangeBodyBean and cannot be built without one; that link is not public, so
     * toString leaves it out.
     */
    public class TimeArray implements Serializable {
        public int configuration_status;
        public String mobile;
        public int order_id;
        public String day;
        public int weeks_id;
        public int day_of_the_week;
        public String day_to_guide;
        public int id;
        public int create_time;
        public String create_time_show;

        @Override
        public String toString() {
            Field[] field =  getClass().getFields();
            //获取该对象的字段
            Field[] allField = getClass().getFields();
            String text = "";
            for(Field f:allField){
                try {
                    text += f.getName()+"="+f.get(this)+"\n,";
                } catch (Exception e) {
                }
            }
            return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
        }
    }

    /**
     * Project_bmi is also an inner class and prints its four public fields the same reflective
     * way.
     */
    public class Project_bmi implements Serializable {
        public String start;
        public String end;
        public String name;
        public int id;

        @Override
        public String toString() {
            Field[] field =  getClass().getFields();
            //获取该对象的字段
            Field[] allField = getClass().getFields();
            String text = "";
            for(Field f:allField){
                try {
                    text += f.getName()+"="+f.get(this)+"\n,";
                } catch (Exception e) {
                }
            }
            return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
        }
    }

    /**
     * 餐单配置 运动配置 模板
     * @param view
     */
    public void gotoActivityEat(View view){
        // Passing seeIt false means the day sent is menu_time_service.
        gotoActivityEat(view,false);
    }

    public void gotoActivityEat(View view,boolean seeIt){
        if(getEatConfiged()){
            // Type 1 opens the meal plan; with seeIt true the day comes from the first time_array
            // entry, so that list must then be non-null and non-empty or get(0) throws.
            NutritionalMenuActivity.start((Activity) view.getContext(),1,id,project_start_time,project_end_time,seeIt?time_array.get(0).day:menu_time_service);
        }else{
            showDenatution(view,"营养师正在为您配置餐食单，\n请耐心等待");
        }
    }

    public void gotoActivityReport(View view){
        if(getServieReportConfiged()){
            DenatutionReportActivity.start((Activity) view.getContext(),id);
        }else{
            showDenatution(view,"亲爱的用户，服务报告一般在服务结束的1天内由您的教练为您生成，请耐心等待，如有疑问，请联系客服");
        }
    }

    public void gotoActivitySport(View view){
        gotoActivitySport(view,false);
    }
    public void gotoActivitySport(View view,boolean seeIt){
        if(getSportConfiged()){
            // Type 2 opens the same screen for the sport plan; seeIt true reads the first
            // time_sport_array entry and carries the same non-empty precondition.
            NutritionalMenuActivity.start((Activity) view.getContext(),2,id,project_start_time,project_end_time,seeIt?time_sport_array.get(0).day:menu_time_service);
        }else{
            showDenatution(view,"教练正在为您设计专属运动计划，\n请耐心等待");
        }
    }

    private void showDenatution(View view,String content){
        // The override adds nothing beyond the adapter's own onConfirm, so the dialog only
        // informs.
        DialogUtil.showConfirmDialog(content,null,null,"知道了",false,view.getContext(), new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {
                super.onConfirm();
            }
        });
    }

    @Override
    public String toString() {
        Field[] field =  getClass().getFields();
        //获取该对象的字段
        Field[] allField = getClass().getFields();
        String text = "";
        for(Field f:allField){
            try {
                text += f.getName()+"="+f.get(this)+"\n,";
            } catch (Exception e) {
            }
        }
        // Output looks like ChangeBodyBean[id=null\n,...\n], ending in a newline because only the
        // final comma is cut.
        return getClass().getSimpleName()+"["+(field.length == 0 ? text:text.substring(0,text.length()-1))+"]";
    }

}
