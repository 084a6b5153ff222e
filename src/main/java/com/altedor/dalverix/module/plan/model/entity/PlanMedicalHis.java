/*
 * Holds one selectable option with an inner list of FacilityTypeConfList entries; the outer and
 * inner class both print their public fields reflectively, and the outer toString shows the nested
 * list through each entry's own toString.
 */
package com.altedor.dalverix.module.plan.model.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PlanMedicalHis implements Serializable {

    public int id;
    public String name;
    public int last;
    public List<FacilityTypeConfList> facilityTypeConfList;
    public boolean isSelected;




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

    /**
     * Non-static inner class: creating one needs a PlanMedicalHis instance, and Java serialization
     * writes that enclosing instance along with it. Its hidden link to the outer object is not
     * public, so getFields leaves it out of toString.
     */
    public class FacilityTypeConfList implements Serializable{

        public int id;
        public String facilityType;
        public String facilityName;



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
}
