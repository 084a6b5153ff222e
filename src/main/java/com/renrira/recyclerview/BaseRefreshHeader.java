/*
 * Contract for a refresh header: four state codes from 0 to 3, and hooks for moving, releasing,
 * completing and reporting the visible height.
 */
package com.renrira.recyclerview;

interface BaseRefreshHeader {

    /**
     * 正常状态
     */
    int STATE_NORMAL = 0;

    /**
     * 准备刷新
     */
    int STATE_RELEASE_TO_REFRESH = 1;

    /**
     * 正在刷新
     */
    int STATE_REFRESHING = 2;

    /**
     * 刷新完成
     */
    int STATE_DONE = 3;


    void onMove(float delta);

    boolean releaseAction();

    void refreshComplate();

    int getVisiableHeight();
}
