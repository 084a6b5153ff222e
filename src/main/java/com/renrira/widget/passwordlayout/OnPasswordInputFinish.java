package com.renrira.widget.passwordlayout;

public interface OnPasswordInputFinish {
    /** All six digits are entered. */
    void inputFinish();

    /** The keypad's hide key was pressed. */
    void outfo();

    /** "Forgot password" was tapped. */
    void forgetPwd();

    /** The close button was tapped. */
    void cancel();
}
