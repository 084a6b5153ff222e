/*
 * Shows MenuFoodBean entries, each row with a meal-slot icon, the entry's text and its first punch
 * photo. Tapping the photo opens the BaseActivity's iwHelper browser over all of that entry's
 * photos. Action 2 in the browser is passed, with the entry and the photo index, to the
 * DeleteInterfaceListner set through setDeleteInterface. mType is fixed at construction and picks
 * other icons for the first two meal slots.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.user.model.entity.MenuFoodBean;
import com.altedor.dalverix.module.user.model.entity.PictureBean;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClockInAdapter extends RecyclerView.Adapter<ClockInAdapter.ViewHolder> {

    private Context mContext;

    private List<MenuFoodBean> mList;

    /**
     * Checked only for menu types 1 and 2. A value of 2 selects the morning and afternoon icons;
     * any other value selects the breakfast and lunch icons.
     */
    private int mType;

    public ClockInAdapter(Context context, List<MenuFoodBean> menu , int type) {
        this.mContext = context;
        this.mList = menu;
        this.mType = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_clock_in, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuFoodBean menuFoodBean = mList.get(position);

        // For example, type 1 with mType 2 loads meun_morning, and type 1 with any other mType
        // loads meun_breakfast. Types 3 and 4 ignore mType. Any other id loads nothing, so the
        // icon stays as the reused holder last had it.
        switch (menuFoodBean.metamorphosis_menu_type_id) {
            case 1:
                if (mType == 2) {
                    Glide.with(holder.ivClockInTimeType).load(R.mipmap.meun_morning).into(holder.ivClockInTimeType);
                } else {
                    Glide.with(holder.ivClockInTimeType).load(R.mipmap.meun_breakfast).into(holder.ivClockInTimeType);
                }
                break;
            case 2:
                if (mType == 2) {
                    Glide.with(holder.ivClockInTimeType).load(R.mipmap.menu_afternoon).into(holder.ivClockInTimeType);
                } else {
                    Glide.with(holder.ivClockInTimeType).load(R.mipmap.menu_lunch).into(holder.ivClockInTimeType);
                }
                break;
            case 3:
                Glide.with(holder.ivClockInTimeType).load(R.mipmap.menu_dinner).into(holder.ivClockInTimeType);
                break;
            case 4:
                Glide.with(holder.ivClockInTimeType).load(R.mipmap.menu_addition).into(holder.ivClockInTimeType);
                break;
            default:
                break;
        }
        holder.tvClockInContent.setText(menuFoodBean.content);

        // Only the first photo is shown here. With no photos, ivClockIn is cleared.
        if (menuFoodBean.punch_img != null && menuFoodBean.punch_img.size() > 0) {
            ImageLoader.loadCorners(menuFoodBean.punch_img.get(0).img_url, holder.ivClockIn, 5, true, true, false, false);
        } else {
            // Clearing the Glide request before nulling the drawable stops a load started for an
            // earlier item from landing in this reused view.
            Glide.with(holder.ivClockIn).clear(holder.ivClockIn);
            holder.ivClockIn.setImageDrawable(null);
        }

        /************************************* 以下是翻页浏览图片代码  ***************************************/
        SparseArray<ImageView> imgArray = new SparseArray<>();
        // These lists run in parallel. Entry k holds the k-th photo's URI and the shared content
        // text; for example, 3 photos give 3 URIs and the content text 3 times.
        final List<Uri> listUris = new ArrayList<>();
        final List<String> listContents = new ArrayList<>();
        int index = 0;
        if (menuFoodBean.punch_img != null) {
            for (PictureBean pictureBean : menuFoodBean.punch_img) {
                listUris.add(Uri.parse(pictureBean.img_url));
                listContents.add(menuFoodBean.content);
                // Every index maps to the same ivClockIn, since the row has only one thumbnail,
                // yet the browser gets a view for each position.
                imgArray.put(index, holder.ivClockIn);
                index++;
            }
        }
        // The click casts the view's context to BaseActivity, so the list must be shown inside
        // one. The lists were built at bind time, so the browser shows the photos as they were at
        // the last bind.
        holder.ivClockIn.setOnClickListener(iwView -> ((BaseActivity) iwView.getContext()).iwHelper()
                .setOnPictureClickListener((iwView1, action, index1) -> {
                    //1、3 关闭图片浏览，2 删除当前图片
                    if (action == 1) {
                        ((BaseActivity) iwView1.getContext()).iwHelper().close();
                    } else if (action == 2) {
                        // mListner is read when the action happens, so a listener set after
                        // binding still gets deletes. With no listener, action 2 does nothing and
                        // the browser stays open.
                        if (mListner != null) {
                            // index1 is the browser's photo position. It follows the order of
                            // punch_img, because the URIs were added in that order.
                            mListner.delete(menuFoodBean, index1);
                        }
                    } else if (action == 3) {
                        ((BaseActivity) iwView1.getContext()).iwHelper().close();
                    }
                })
                .setLeftVisble(true)
                .setRightVisible(true, "删除")
                .show((ImageView) iwView, imgArray, listUris, listContents));
    }

    private DeleteInterfaceListner mListner;

    /**
     * In this adapter, delete receives the MenuFoodBean as data and the index of the photo chosen
     * in the browser as position.
     */
    public interface DeleteInterfaceListner<T> {
        void delete(T data, int position);
    }

    public void setDeleteInterface(DeleteInterfaceListner deleteInterfaceListner) {
        this.mListner = deleteInterfaceListner;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the list object the adapter holds, then rebinds every row.
     */
    public void setData(List<MenuFoodBean> menuFoodList) {
        mList.clear();
        mList.addAll(menuFoodList);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_clock_in)
        ImageView ivClockIn;
        @BindView(R.id.iv_clock_in_time_type)
        ImageView ivClockInTimeType;
        @BindView(R.id.tv_clock_in_content)
        TextView tvClockInContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
