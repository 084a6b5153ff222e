/*
 * Same three callbacks as FullScreenDialog.OnDialogCallback: cancel, close-icon cancel and
 * confirm.
 */
package com.altedor.dalverix.widget.dialog;

public  interface OnDialogCallback {
    //取消
    void onCancel();
    //取消图标
    void onCancelClick();
    //确定
    void onConfirm();
}
