/*
 * Record of one tracking event. The three-argument constructor builds a lifecycle record with type
 * 0, the nine-argument one builds a click record with type 1, and both stamp the current time. The
 * no-argument one leaves a blank record with type -1 to merge into. merge fills only the fields
 * still missing from another record and never touches type or time.
 */
package com.privilor.sdk;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 上传数据结构
 */
public class BuryData {
    /**
     * Only the no-argument constructor leaves this at -1.
     */
    public int type = -1;//默认为-1，0是上传的界面操作，1为上传得点击查看;
    @Nullable public Integer clickId;//同级情况下点击的坐标
    @Nullable public String uiAction;//界面onResume等操作
    @Nullable public String contextName;//activity名字
    @Nullable public String widgetName;//View的名字
    @Nullable public String widgetIdString;//resID的字符串
    @Nullable public Integer index;//点击的ID
    public long time = 0;//时间戳
    @Nullable public Integer widgetIsOpen;//是否打开此View，例如Dialog
    @Nullable public String content;//隐藏信息
    @Nullable public String widgetId;//View的hashCode字符串
    @Nullable public String contextId;//Context的hashCode字符串
    @Nullable public String widgetType;//View的类型
    @Nullable public String contextType;//Context的类型

    /**
     * 客户端操作后要上传的数据封装类
     */
    public BuryData(String contextName, int clickId, String pageName, String widgetName, int index, int show, String message,String widgetHashcode,String contextIdString) {
        // Parameters are stored as the code shows: pageName goes into widgetName and widgetName
        // into widgetIdString. clickId, index and show are autoboxed, so they are never null here,
        // while widgetType and contextType stay null.
        type = 1;
        this.contextName = contextName;
        this.widgetName = pageName;
        this.widgetIdString = widgetName;
        this.index = index;
        this.widgetIsOpen = show;
        this.content = message;
        this.widgetId = widgetHashcode;
        this.contextId = contextIdString;
        this.clickId = clickId;
        time = System.currentTimeMillis();
    }

    /**
     * 用于合并，无具体参数
     */
    public BuryData() {
    }


    /**
     * 系统生命周期操作上传的数据封装类
     */
    public BuryData(String contextName, String lifeCycle, String contextIdString) {
        // Click-only fields stay null here, so a later merge can fill them.
        type = 0;
        this.uiAction = lifeCycle;
        this.contextName = contextName;
        this.contextId = contextIdString;
        time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Only type 0 prints as 界面, so both 1 and the default -1 print as 点击.
        return "BuryData{" +
                "类型=" + (type == 0 ? "界面" : "点击") +
                ", 点击id=" + clickId +
                ", 界面动作=" + uiAction +
                ", 页面名字=" + contextName +
                ", widgetName=" + widgetName +
                ", 控件名字=" + widgetIdString +
                ", index=" + index +
                ", time=" + time +
                ", widgetIsOpen=" + widgetIsOpen +
                ", 内容=" + content +
                ", 控件id=" + widgetId +
                ", 界面id=" + contextId +
                ", 控件对应的类型=" + widgetType +
                ", 安卓context的类型=" + contextType +
                '}';
    }

    /**
     * 合并两个数据，以本身的为优先
     *
     * @param targetBuryData
     */
    public void merge(BuryData targetBuryData) {
        // A null source leaves this record unchanged.
        if (targetBuryData == null) {
            return;
        }

        // Integer fields count as missing only when null, but string fields also when empty: a
        // contextName of "" takes the source's "Main", while "A" stays "A".
        if (clickId == null) {
            clickId = targetBuryData.clickId;
        }
        if (TextUtils.isEmpty(uiAction)) {
            uiAction = targetBuryData.uiAction;
        }
        if (TextUtils.isEmpty(contextName)) {
            contextName = targetBuryData.contextName;
        }
        if (TextUtils.isEmpty(widgetName)) {
            widgetName = targetBuryData.widgetName;
        }
        if (TextUtils.isEmpty(widgetIdString)) {
            widgetIdString = targetBuryData.widgetIdString;
        }
        if (index == null) {
            index = targetBuryData.index;
        }
        if (widgetIsOpen == null) {
            widgetIsOpen = targetBuryData.widgetIsOpen;
        }
        if (TextUtils.isEmpty(content)) {
            content = targetBuryData.content;
        }
        if (TextUtils.isEmpty(widgetId)) {
            widgetId = targetBuryData.widgetId;
        }
        if (TextUtils.isEmpty(contextId)) {
            contextId = targetBuryData.contextId;
        }

        if (TextUtils.isEmpty(widgetType)) {
            widgetType = targetBuryData.widgetType;
        }
        if (TextUtils.isEmpty(contextType)) {
            contextType = targetBuryData.contextType;
        }
    }
}
