/*
 * Stand-in for chatkit's MessagesListAdapter: messages newest first (position 0 at the bottom);
 * the sender's own messages at the right, others' at the left under their avatar.
 */
package com.stfalcon.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.Holder> {
    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView list;
    private int page;
    private int loadedAt = -1;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        // Every position here is one message, unlike chatkit's adapter, which also puts date
        // header rows between messages of different days, so its positions are not plain message
        // indices.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) list.scrollToPosition(0);
    }

    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) Collections.reverse(added);
        int start = items.size();
        items.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    public void clear() {
        items.clear();
        loadedAt = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MESSAGE message = items.get(position);
        boolean outgoing = message.getUser() != null && message.getUser().getId().equals(senderId);
        holder.row.setGravity(outgoing ? Gravity.END : Gravity.START);
        holder.avatar.setVisibility(outgoing ? View.GONE : View.VISIBLE);
        if (!outgoing && message.getUser() != null && imageLoader != null) {
            imageLoader.loadImage(holder.avatar, message.getUser().getAvatar(), null);
        }
        holder.text.setText(message.getText());
        String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
        holder.image.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null && imageLoader != null) imageLoader.loadImage(holder.image, imageUrl, null);
        for (int i = 0; i < viewClickListeners.size(); i++) {
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            if (view != null) view.setOnClickListener(v -> listener.onMessageViewClick(v, message));
        }
        // Reaching the oldest message asks for more, once per list size.
        if (loadMoreListener != null && position == items.size() - 1 && loadedAt != items.size()) {
            // Here the request comes from binding the last item, unlike chatkit, where a scroll
            // listener that MessagesList adds asks for more as the list nears its end.
            loadedAt = items.size();
            loadMoreListener.onLoadMore(++page, items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final ImageView avatar;
        final TextView text;
        final ImageView image;

        Holder(LinearLayout row) {
            super(row);
            this.row = row;
            int size = (int) (40 * row.getResources().getDisplayMetrics().density);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(size / 4, size / 4, size / 4, size / 4);
            avatar = new ImageView(row.getContext());
            // The id the app's layouts know the avatar by (chatkit's resource, declared by the app).
            avatar.setId(row.getResources().getIdentifier("messageUserAvatar", "id", row.getContext().getPackageName()));
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout bubble = new LinearLayout(row.getContext());
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(size / 4, 0, size / 4, 0);
            text = new TextView(row.getContext());
            image = new ImageView(row.getContext());
            bubble.addView(text);
            bubble.addView(image, new LinearLayout.LayoutParams(size * 4, size * 4));
            row.addView(bubble);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }
}
