/*
 * Keeps seven PlanDays, ids 0 to 6, next to configuration fields. resetDays selects the days
 * listed in confValue, and getSelectedValues turns the selection back into comma-separated ids, so
 * confValue 3,1 selects days 1 and 3, which read back as 1,3.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class PlanDayList implements Serializable {

    public int id;
    public String iconUrl;
    public String confType;
    public String confValue;
    public int delSign;
    public Long createTime;
    public Long updateTime;
    /**
     * Filled by the constructor, so a new instance already holds seven unselected days.
     */
    public ArrayList<PlanDays> daysList = new ArrayList<>();
    public PlanDayList(){
        /**
         * 初始化七天数据
         */
        for(int i = 0 ; i < 7 ; i++){
            PlanDays days = new PlanDays();
            days.id = i;
            daysList.add(days);
        }
    }

    public  String getSelectedValues(){
        StringBuffer buffer = new StringBuffer();
        // Ids come out in list order, each followed by a comma that the last step trims; with
        // nothing selected the empty buffer returns at once.
        for(int i = 0 , count = daysList.size(); i < count; i++ ){
            if(daysList.get(i).isSelected==true){
                buffer.append(daysList.get(i).id);
                buffer.append(",");
            }
        }
        if(buffer.length() == 0){
            return "";
        }
        return buffer.toString().substring(0,buffer.toString().length()-1);
    }

    /**
     * 根据后台默认数据重置周天数据
     */
    public ArrayList<PlanDays> resetDays(){
        // A null confValue throws NullPointerException here, and a non-numeric entry makes
        // parseInt throw NumberFormatException.
        String[] selected = confValue.split(",");
        int selectedIndex = 0 ;
        // Clearing first drops any earlier selection, so only confValue decides the result.
        for(int j = 0; j< daysList.size(); j++){
            daysList.get(j).isSelected = false;
        }
        while (selectedIndex < selected.length) {
            int index = Integer.parseInt(selected[selectedIndex]);
            // Ids of 7 or more are skipped, so confValue 0,9 selects only day 0.
            if(index< daysList.size()){
                daysList.get(index).isSelected = true;
            }
            selectedIndex ++;
        }
        return daysList;
    }

    @Override
    public String toString() {
        Field[] dcs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        String value = "";
        for (Field f: fields) {
            try {
                value += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {}
        }
        String txt = this.getClass().getSimpleName() + "[" + (dcs.length != 0 ? value.substring(0, value.length() -1) : value) +"]";
        return txt;
    }
}
