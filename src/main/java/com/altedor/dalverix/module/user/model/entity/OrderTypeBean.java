/*
 * One selectable order type: its display text and whether it is currently selected, false by
 * default.
 */
package com.altedor.dalverix.module.user.model.entity;

import java.io.Serializable;

/**
 * 订单类型
 */

public class OrderTypeBean implements Serializable {
    public String orderTypeTxt;
    public boolean isSelected = false;
}
