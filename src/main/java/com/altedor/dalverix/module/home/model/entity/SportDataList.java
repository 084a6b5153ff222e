/*
 * Groups a store's sport records into a list together with the store name and id.
 */
package com.altedor.dalverix.module.home.model.entity;

import java.io.Serializable;
import java.util.List;

public class SportDataList implements Serializable {
    public List<SportData> recordList;
    public String storeName;
    public int storeId;

}
