/*
 * Carries a shop listing: goods_list holds the goods entries and class_list the category names.
 * Each is an inner class whose toString, like the outer one, lists its public fields by
 * reflection. Because the inner classes are non-static, each instance keeps a reference to its
 * enclosing FindShopping, and Java serialization writes that outer object too.
 */
package com.altedor.dalverix.module.home.model.entity.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 发现商城类
 */
public class FindShopping  implements Serializable {


    public List<FindShoppingGoods> goods_list;
    public List<ClassNames> class_list;

    public FindShopping(){

    }

    /**
     * The outer text prints both lists, and each element appears through its own toString.
     */
    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        String result = "";
        Field[] fields1 = this.getClass().getFields();
        for (Field field : fields1) {
            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                result.length() - 1)) + "]";
    }

    /**
     * Nearly every field is a String, including prices, counts and ids, so numeric use needs
     * parsing. brand_id and the gc_id fields are ints.
     */
    public class FindShoppingGoods implements Serializable {
        public String is_fcode;
        public String have_gift;
        public String goods_label;
        public String goods_jingle;
        public String goods_promotion_type;
        public String nc_distinct;
        public String is_appoint;
        public String goods_freight;
        public String is_presell;
        public String store_name;
        public String evaluation_count;
        public String store_id;
        public String color_id;
        public String goods_image;
        public String evaluation_good_star;
        public String is_virtual;
        public int brand_id;
        public String goods_storage;
        public String goods_goods_class;
        public String goods_marketprice;
        public String goods_id;
        public String goods_promotion_price;
        public String goods_salenum;
        public String store_domain;
        /**
         * gc_id is an int here but a String in ClassNames, so matching goods to a category needs a
         * conversion on one side.
         */
        public int gc_id;
        public int gc_id_1;
        public int gc_id_2;
        public int gc_id_3;
        public String goods_name_highlight;
        public String goods_commonid;
        public String goods_name;
        public String goods_price;
        public String member_id;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            String result = "";
            Field[] fields1 = this.getClass().getFields();
            for (Field field : fields1) {
                try {
                    result = result + field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            // Removes only the last character, so fields x=1 and y=2 give
            // "FindShoppingGoods[x=1\n,y=2\n]".
            return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                    result.length() - 1)) + "]";
        }
    }

    /**
     * Pairs a category id with its name, both kept as strings.
     */
    public class ClassNames implements Serializable {
        public String gc_id;
        public String gc_name;

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            String result = "";
            Field[] fields1 = this.getClass().getFields();
            for (Field field : fields1) {
                try {
                    result = result + field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? result : result.substring(0,
                    result.length() - 1)) + "]";
        }
    }
}
