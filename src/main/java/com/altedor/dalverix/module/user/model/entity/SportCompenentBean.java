/*
 * Groups body-composition results: a count, weight and kcal series of labels and values, and five
 * single measurements that share data, content and standard fields through BaseCompenent. Every
 * nested class routes toString through the static getString helper, which reflects over public
 * fields, so a measurement such as Fluid prints its own value along with the inherited data,
 * content and standard. The outer toString prints each nested object through that same path.
 */
package com.altedor.dalverix.module.user.model.entity;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SportCompenentBean implements Serializable {
    public int count;
    public Weight weight;
    public Kcal kcal;
    public Fluid fluid;
    public MuscleAry muscleAry;
    public Bmi bmi;
    public PercentBodyFat percentBodyFat;
    public WaistToHip waistToHip;


    /**
     * All nested classes except BaseCompenent are non-static inner classes, so each instance needs
     * an enclosing SportCompenentBean, and serializing one also writes that enclosing object.
     */
    public class Weight implements Serializable{
        public List<String> content;
        public List<Float> data;

        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class Kcal implements Serializable{
        public List<String> content;
        public List<Float> data;

        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class Fluid extends BaseCompenent{
        /**
         * Fluid, PercentBodyFat and WaistToHip use a boxed Float that prints null when missing,
         * whereas MuscleAry and Bmi use a primitive float that defaults to 0.
         */
        public Float fluid;
        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class MuscleAry  extends BaseCompenent{
        public float muscle;
        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class Bmi  extends BaseCompenent{
        public float bmi;

        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class PercentBodyFat extends BaseCompenent{
        public Float percentBodyFat;

        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    public class WaistToHip extends BaseCompenent {
        public Float waistToHip;

        @NonNull
        @Override
        public String toString() {
            return getString(this);
        }
    }

    // 以反射列出目标对象的所有公有字段
    @NonNull
    private static String getString(Object target) {
        // Being static lets the outer class and every nested class share it; getFields also
        // returns inherited public fields, and a field whose read throws is simply left out of the
        // text.
        Field[] fields = target.getClass().getFields();
        Field[] fields2 = target.getClass().getFields();
        String des = "";
        for (Field field : fields2) {
            try {
                des += field.getName() + "=" + field.get(target) + "\n,";
            } catch (Exception e) {

            }
        }
        des = target.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
        return des;
    }

    /**
     * BaseCompenent is static, so it needs no enclosing instance; its own toString runs only for
     * direct instances, because each subclass overrides toString with getString.
     */
    public static class BaseCompenent implements Serializable{
        public Float data;
        public List<String> content;
        public List<Float> standard;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] fields2 = this.getClass().getFields();
            String des = "";
            for (Field field : fields2) {
                try {
                    des += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }
            }
            des = this.getClass().getSimpleName() + "[" + (fields.length != 0 ? des.substring(0, des.length() - 1) : des) + "]";
            return des;
        }
    }

    @Override
    public String toString() {
        return getString(this);
    }
}
