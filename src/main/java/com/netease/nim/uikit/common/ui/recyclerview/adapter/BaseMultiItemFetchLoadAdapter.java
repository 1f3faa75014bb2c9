/*
 * RecyclerView adapter for a list of IM messages, where MsgViewHolderFactory picks each message's
 * holder class. getItemViewType gives each distinct holder class a small integer the first time it
 * appears, and onCreateViewHolder turns that integer back into the class and builds it by
 * reflection. Binding the top row asks the listener for older messages once per round.
 * fetchMoreComplete prepends them to the shared list and ends the round.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器：每种消息一种条目（由 MsgViewHolderFactory 选出的 MsgViewHolderBase 子类），
 * 滑到顶部时向上加载更早的消息（fetch load）。
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {

    /**
     * 向上加载更早的消息
     */
    public interface FetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * The caller's own list, not a copy: fetchMoreComplete inserts into it, so the caller sees the
     * added messages.
     */
    private final List<IMMessage> mData;
    private final boolean mTeam;
    /**
     * Holder classes in the order they were first seen; a class's index in this list is its view
     * type.
     */
    private final List<Class<? extends MsgViewHolderBase>> mHolderClasses = new ArrayList<>();
    private FetchMoreListener mFetchMoreListener;
    /**
     * Starts false, so no older messages are requested until fetchMoreComplete has been called
     * with hasMore true.
     */
    private boolean mFetchMoreEnable;
    /**
     * True from the request in onBindViewHolder until fetchMoreComplete, so rebinding the top row
     * meanwhile does not ask again.
     */
    private boolean mFetching;

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data, boolean team) {
        mData = data;
        mTeam = team;
    }

    public boolean isTeam() {
        return mTeam;
    }

    public List<IMMessage> getData() {
        return mData;
    }

    /**
     * 附件传输进度（0 到 1）：IM 服务只报告传输完成与否，传输中按 0 显示
     */
    public float getProgress(IMMessage message) {
        return 0;
    }

    public void setFetchMoreListener(FetchMoreListener listener) {
        mFetchMoreListener = listener;
    }

    /**
     * 更早的消息加载完成：插到列表前面；没有更多时不再向上加载
     */
    public void fetchMoreComplete(List<IMMessage> older, boolean hasMore) {
        mFetching = false;
        mFetchMoreEnable = hasMore;
        if (older != null && !older.isEmpty()) {
            mData.addAll(0, older);
            notifyItemRangeInserted(0, older.size());
            if (mData.size() > older.size()) {
                // The row that was first now follows the new messages, and its bind takes the
                // message before it, so it is redrawn; with 3 older messages it moves to position
                // 3.
                notifyItemChanged(older.size()); // 更新时间标签
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderByType(mData.get(position));
        // Example: text, image, text messages give view types 0, 1, 0.
        int index = mHolderClasses.indexOf(holderClass);
        if (index < 0) {
            mHolderClasses.add(holderClass);
            index = mHolderClasses.size() - 1;
        }
        return index;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Each holder class needs a public constructor that takes this adapter; any failure is
            // rethrown unchecked.
            Constructor<? extends MsgViewHolderBase> constructor = mHolderClasses.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class);
            MsgViewHolderBase msgHolder = constructor.newInstance(this);
            return new ItemHolder(msgHolder.create(parent), msgHolder);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + mHolderClasses.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.mMsgHolder.bind(mData.get(position), position > 0 ? mData.get(position - 1) : null);
        if (position == 0 && mFetchMoreEnable && !mFetching && mFetchMoreListener != null) {
            mFetching = true;
            // 不在列表布局过程中改数据
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mFetchMoreListener.onFetchMoreRequested();
                }
            });
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase mMsgHolder;

        ItemHolder(android.view.View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            mMsgHolder = msgHolder;
        }
    }
}
