// Stand-in for zhpan BannerViewPager's BaseBannerAdapter, which no registry here serves: a ViewPager2
// adapter over the banner's data; a looping banner reports many pages and maps each to data[i % size].
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    static final int MAX_VALUE = 500;

    protected List<T> mList = new ArrayList<>();
    private boolean isCanLoop;
    private BannerViewPager.OnPageClickListener pageClickListener;

    @NonNull
    @Override
    public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    public BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, realPosition);
        });
        bindData(holder, mList.get(realPosition), realPosition, getListSize());
    }

    @Override
    public final int getItemCount() {
        return isCanLoop && getListSize() > 1 ? MAX_VALUE : getListSize();
    }

    public List<T> getData() {
        return mList;
    }

    public int getListSize() {
        return mList.size();
    }

    int getRealPosition(int position) {
        int size = getListSize();
        return size == 0 ? 0 : position % size;
    }

    void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    void setCanLoop(boolean canLoop) {
        isCanLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);
}
