/*
 * Callback that receives a clicked View together with an int identifier.
 */
package com.altedor.dalverix.base.baseclass;

import android.view.View;

public interface OnViewClickListener {
    void setOnViewClick(View view, int ID);
}
