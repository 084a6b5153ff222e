/*
 * Wraps the pull-to-refresh layout of the fragment's view so callers can register a refresh
 * listener and signal when loading is done; SmartRefreshLayout keeps its refresh indicator running
 * until setRefreshComplete calls finishRefresh.
 */
package com.altedor.dalverix.module.show.ui;

import android.support.annotation.NonNull;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.utils.PerfectClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ShowMeUi extends BaseUi {

    private SmartRefreshLayout smart_refresh_view;

    public ShowMeUi(BaseFragment baseFragment) {
        super(baseFragment);
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
    }

    public void setRefreshListner(@NonNull OnRefreshListener listener){
        smart_refresh_view.setOnRefreshListener(listener);
    }

    public void setRefreshComplete(){
        smart_refresh_view.finishRefresh();
    }

    /**
     * No views here take clicks, so the listener passed in is ignored.
     */
    @Override
    public void setOnClickListener(PerfectClickListener onClickListener) {

    }

}
