/*
 * Models a shop product page: the goods detail with its spec maps, image lists and a nested
 * GoodsInfo, plus a list of StoreDetailBean entries. Most values stay as Strings, and GoodsInfo
 * converts the ones it needs on demand: price text becomes fen through getPrice, and stock text
 * becomes an int through getGoodsStorage. GoodsInfo also keeps a purchase quantity, selectedcount,
 * which the add and decrease methods keep between 1 and a cap of 10; when a step is refused they
 * show a message through ToastUtil. Every class prints its public fields by reflection, so the
 * private quantity never appears in that output.
 */
package com.altedor.dalverix.module.sports.model.entity;

import com.renrira.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShoppingGoodsDetail implements Serializable {

    /**
     * Null until assigned; GoodsDetail is an inner class, so each instance is created through an
     * enclosing ShoppingGoodsDetail.
     */
    public GoodsDetail goods_detail;
    /**
     * Declared as ArrayList rather than List, so only that concrete type can be assigned.
     */
    public ArrayList<StoreDetailBean> store_list;

    /**
     * Groups the product record with its spec maps and image lists; GoodsInfo, one level deeper,
     * is in turn an inner class of this one.
     */
    public class GoodsDetail implements Serializable{
        /**
         * goods_info : {"goods_id":"457","goods_commonid":"457","goods_name":"智能健身车C2","goods_jingle":"生产线技术支持","gc_id":"358","gc_name":"室内设备,量能设备,功率车","store_id":"9","goods_price":"2000.00","goods_promotion_price":"2000.00","goods_promotion_type":"0","goods_tag":null,"goods_marketprice":"5120.00","goods_serial":"","goods_storage_alarm":"0","goods_click":"253","goods_salenum":"0","goods_collect":"5","goods_spec":[],"goods_storage":"92","color_id":"0","evaluation_good_star":"5","evaluation_count":"0","is_virtual":"0","virtual_indate":null,"virtual_limit":null,"virtual_invalid_refund":"1","is_appoint":"0","appoint_satedate":null,"is_presell":"0","presell_deliverdate":null,"is_vat":"0","is_fcode":"0","have_gift":"1","is_own_shop":"0","areaid_1":"5","areaid_2":"34","plateid_top":"0","plateid_bottom":"0","goods_stcids":"","transport_id":"2","goods_freight":null,"goods_vat":"0","goods_commend":"1","goods_stateremark":"","goods_verifyremark":"","buynow_text":"加入分销","goods_state":"1","goods_verify":"1","goods_addtime":"1494582169","goods_edittime":"1505812289","areaid":"5","goods_costprice":"0.00","goods_selltime":null,"goods_body":"","goods_image":"14945884655442.jpg","gc_id_1":"1","gc_id_2":"19","gc_id_3":1035,"brand_id":"100","brand_name":"70kg","type_id":"9","goods_freight":"0","goods_vat":"0","areaid_1":"3","areaid_2":"1761","plateid_top":"0","plateid_bottom":"0","mobile_body":null,"transport_title":"123211","goods_xuzhi":"","goods_discount":"0","base_id":"0","goods_verify":"0","goods_lock":"0","sp_store_id":"0","store_name":"测试展厅","is_hot":"0","is_new":"0"}
         * spec_list : {}
         * spec_image : {"":""}
         * spec_list_mobile : {"":[]}
         * spec_value : {"":{"":""}}
         * spec_name : {"":""}
         * goods_image : ["14945884655442.jpg","14945884651925.jpg","14945884658409.jpg","14945884653176.jpg","14945884656205.jpg"]
         * goods_image_mobile : ["14945884655442.jpg","14945884651925.jpg","14945884658409.jpg","14945884653176.jpg","14945884656205.jpg"]
         * vr_url : null
         * goods_vat : 0
         * goods_type : 0
         * gift_array : []
         */

        public GoodsInfo goods_info;
        /**
         * LinkedHashMap keeps insertion order, so spec entries iterate in the order they were
         * added.
         */
        public LinkedHashMap<String, String> spec_image;
        /**
         * Values are goods ids under "store key|type key"; goods without specs send {"":[]}, hence Object.
         */
        public LinkedHashMap<String, Object> spec_list_mobile;
        /**
         * In the sample these hold bare file names such as 14945884655442.jpg, not full URLs.
         */
        public List<String> goods_image;
        public List<String> goods_image_mobile;
        /**
         * Gift entries are untyped Objects, so a reader has to cast them.
         */
        public List<Object> gift_array;

        /**
         * Flat product record. Almost every value, including prices and stock, is kept as text and
         * converted only by the helper methods below.
         */
        public class GoodsInfo implements Serializable{
            /**
             * goods_id : 457
             * goods_commonid : 457
             * goods_name : 智能健身车C2
             * goods_jingle : 生产线技术支持
             * gc_id : 358
             * gc_name : 室内设备,量能设备,功率车
             * store_id : 9
             * goods_price : 2000.00
             * goods_promotion_price : 2000.00
             * goods_promotion_type : 0
             * goods_tag : null
             * goods_marketprice : 5120.00
             * goods_serial :
             * goods_storage_alarm : 0
             * goods_click : 253
             * goods_salenum : 0
             * goods_collect : 5
             * goods_spec : []
             * goods_storage : 92
             * color_id : 0
             * evaluation_good_star : 5
             * evaluation_count : 0
             * is_virtual : 0
             * virtual_indate : null
             * virtual_limit : null
             * virtual_invalid_refund : 1
             * is_appoint : 0
             * appoint_satedate : null
             * is_presell : 0
             * presell_deliverdate : null
             * is_vat : 0
             * is_fcode : 0
             * have_gift : 1
             * is_own_shop : 0
             * areaid_1 : 5
             * areaid_2 : 34
             * plateid_top : 0
             * plateid_bottom : 0
             * goods_stcids :
             * transport_id : 2
             * goods_freight : null
             * goods_vat : 0
             * goods_commend : 1
             * goods_stateremark :
             * goods_verifyremark :
             * buynow_text : 加入分销
             * goods_state : 1
             * goods_verify : 1
             * goods_addtime : 1494582169
             * goods_edittime : 1505812289
             * areaid : 5
             * goods_costprice : 0.00
             * goods_selltime : null
             * goods_body :
             * goods_image : 14945884655442.jpg
             * gc_id_1 : 1
             * gc_id_2 : 19
             * gc_id_3 : 1035
             * brand_id : 100
             * brand_name : 70kg
             * type_id : 9
             * goods_freight : 0
             * areaid_1 : 3
             * areaid_2 : 1761
             * mobile_body : null
             * transport_title : 123211
             * goods_xuzhi :
             * goods_discount : 0
             * base_id : 0
             * goods_verify : 0
             * goods_lock : 0
             * sp_store_id : 0
             * store_name : 测试展厅
             * is_hot : 0
             * is_new : 0
             */

            public String goods_id;
            public String goods_commonid;
            public String goods_name;
            public String goods_jingle;
            public String gc_id;
            public String gc_name;
            public String store_id;
            public String goods_price;
            public String goods_promotion_price;
            public String goods_promotion_type;
            public String goods_marketprice;
            public String goods_serial;
            public String goods_storage_alarm;
            /**
             * goods_click, gc_id_3, base_id and sp_store_id are ints while their neighbours are
             * Strings, so those four read 0 rather than null when unset.
             */
            public int goods_click;
            public String goods_salenum;
            public String goods_collect;
            public String goods_storage;
            public String color_id;
            public String evaluation_good_star;
            public String evaluation_count;
            public String is_virtual;
            public String virtual_indate;
            public String virtual_limit;
            public String virtual_invalid_refund;
            public String is_appoint;
            public String appoint_satedate;
            public String is_presell;
            public String presell_deliverdate;
            public String is_fcode;
            public String have_gift;
            public String is_own_shop;
            public String areaid_1;
            public String areaid_2;
            public String plateid_top;
            public String plateid_bottom;
            public String goods_stcids;
            public String transport_id;
            public String goods_freight;
            public String goods_vat;
            public String goods_commend;
            public String goods_stateremark;
            public String goods_verifyremark;
            public String buynow_text;
            public String goods_state;
            public String goods_verify;
            public String goods_addtime;
            public String goods_edittime;
            public String goods_costprice;
            public String goods_selltime;
            public String goods_body;
            public String goods_image;
            public String gc_id_1;
            public String gc_id_2;
            public int gc_id_3;
            public String brand_id;
            public String brand_name;
            public String type_id;
            public String transport_title;
            public String goods_xuzhi;
            public String goods_discount;
            public int base_id;
            public String goods_lock;
            public int sp_store_id;
            public String store_name;
            /**
             * Description blocks, each a type and value pair; MobileBody is an inner class of
             * GoodsInfo.
             */
            public ArrayList<MobileBody> mobile_body;
            public String goods_label;
            public String goods_type;
            /**
             * Boxed, so cart is null rather than false when not set.
             */
            public Boolean cart;
            public String goods_goods_class;
            public String goods_num;
            public String goods_specname;
            public String goods_store_id;
            public String goods_validity;
            /**
             * spec_name and spec_value keep insertion order; spec_value holds a second map under
             * each outer key.
             */
            public LinkedHashMap<String, String> spec_name;
            public LinkedHashMap<String, LinkedHashMap<String,String>> spec_value;

            /**
             * selectedName and selectedcount are local selection state that the methods below read
             * and change.
             */
            public String selectedName;
            /**
             * Private, so the reflective toString, which reads only public fields, leaves the
             * quantity out.
             */
            private int selectedcount=1;

            public int getSelectedcount() {
                // A stored 0, such as one set through setSelectedcount(0), is turned into 1 when
                // read, so callers never get a zero quantity; negative values pass through
                // unchanged.
                if (selectedcount==0){
                    selectedcount=1;
                }
                return selectedcount;
            }

            public void setSelectedcount(int selectedcount) {
                // No range check: values above 10 or below 1 are stored as given, and only 0 is
                // changed later by the getter.
                this.selectedcount = selectedcount;
            }

            public int getGoodsAllMoney(){
                // Price in fen times quantity, e.g. goods_price "2000.00" with quantity 3 gives
                // 200000 * 3 = 600000. The int product overflows only if the total passes
                // 2147483647 fen.
                return getPrice() * getSelectedcount();
            }
            public void resetSelectedcount(){
                // Puts the quantity back to its starting value of 1.
                this.selectedcount =1;
            }

            public int selectedcountAdd() {
                // Steps up only when the count is below both the cap of 10 and the stock parsed
                // from goods_storage. With stock 3 and quantity 3, the second check fails, a
                // message is shown and the count stays 3. The stock is parsed only after the cap
                // check passes, so a null or non-numeric goods_storage throws only in that case.
                if (selectedcount<getMaxCount()){
                    if (selectedcount<getGoodsStorage()){
                        selectedcount++;
                    }else{
                        ToastUtil.show("数量超出范围～");
                    }
                }else{
                    ToastUtil.show("数量超出范围～");
                }
                // Returns the field itself, so a stored 0 that cannot be stepped comes back as 0,
                // unlike with getSelectedcount.
                return selectedcount;
            }

            public int selectedcountAddConfirm() {
                // Same cap of 10 as selectedcountAdd but with no stock check, so the quantity can
                // go above goods_storage here; at 10 a message is shown and 10 is returned.
                if (selectedcount<getMaxCount()){
                    selectedcount++;
                }else{
                    ToastUtil.show("数量超出范围～");
                }
                return selectedcount;
            }

            public int selectedcountDecrease() {
                // The count never goes below 1 here: at 1 a message is shown and the value stays
                // 1, and a stored 0 also stays 0.
                if (selectedcount>1){
                    selectedcount--;
                }else{
                    ToastUtil.show("不能再少了～");
                }
                return selectedcount;
            }

            /**
             * Fixed cap of 10, used by both increment methods.
             */
            private int getMaxCount() {
                return 10;
            }

            /**
             * Parses the decimal price string and scales it by 100, rounded to whole fen, so
             * "2000.00" gives 200000 and "19.90" gives 1990. A null price throws
             * NullPointerException, and non-numeric text throws NumberFormatException.
             */
            public int getPrice() {
                // Rounding matters: 0.29 * 100 is 28.999999999999996 as a double, so a plain cast
                // would give 28 instead of 29.
                return (int) Math.round(Double.parseDouble(goods_price) * 100);
            }
            public int getMarketPrice() {
                // Same fen scaling for the market price, so "5120.00" becomes 512000; null or
                // non-numeric text throws as in getPrice.
                return (int) Math.round(Double.parseDouble(goods_marketprice) * 100);
            }

            public int getGoodsStorage() {
                // Parses the stock text, e.g. "92" gives 92; null or non-numeric text throws
                // NumberFormatException, and selectedcountAdd does not catch it.
                return Integer.parseInt(goods_storage);
            }
            public boolean getGoodsState(){
                // True only for the exact text "1"; null, "0" or " 1" give false, and calling
                // equals on the literal avoids a NullPointerException when goods_state is null.
                return "1".equals(goods_state);
            }

            /**
             * One description block; as an inner class of GoodsInfo it is bound to a GoodsInfo
             * instance.
             */
            public class MobileBody implements Serializable {
                public String type;
                public String value;

                @Override
                public String toString() {
                    Field[] fields = this.getClass().getFields();
                    Field[] declaredFields = this.getClass().getFields();
                    String toString = "";
                    for (Field field : declaredFields) {
                        try {
                            toString += field.getName() + "=" + field.get(this) + "\n,";
                        } catch (Exception e) {

                        }

                    }
                    return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
                }
            }


            @Override
            public String toString() {
                // Reads only GoodsInfo's public fields, so selectedcount is absent; mobile_body
                // and the spec maps print through their own toString methods.
                Field[] fields = this.getClass().getFields();
                Field[] declaredFields = this.getClass().getFields();
                String toString = "";
                for (Field field : declaredFields) {
                    try {
                        toString += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {

                    }

                }
                return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
            }
        }

        @Override
        public String toString() {
            Field[] fields = this.getClass().getFields();
            Field[] declaredFields = this.getClass().getFields();
            String toString = "";
            for (Field field : declaredFields) {
                try {
                    toString += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {

                }

            }
            // The output nests the full text of goods_info, so one GoodsDetail printout can run to
            // many lines.
            return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
        }
    }

    @Override
    public String toString() {
        Field[] fields = this.getClass().getFields();
        Field[] declaredFields = this.getClass().getFields();
        String toString = "";
        for (Field field : declaredFields) {
            try {
                toString += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {

            }

        }
        // The top-level text contains the goods detail and the store list, each printed through
        // its own toString.
        return this.getClass().getSimpleName() + "[" + (fields.length == 0 ? toString : toString.substring(0, toString.length() - 1)) + "]";
    }
}
