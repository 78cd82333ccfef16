/*
 * Generic RecyclerView adapter backed by the public items list: getItemCount reports its size, and
 * onBindViewHolder passes the element and its index to the subclass's bindItem. onCreateViewHolder
 * has the subclass build a holder, stores that holder as its item view's tag and attaches the one
 * shared clickListener, so a click can get from the view back to its holder. The adapter makes no
 * notify calls itself, so code that changes items must tell RecyclerView of the change.
 */
package com.lorvolix.calendar.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public List<T> items = new ArrayList<>();
    public LayoutInflater inflater;
    public ItemClickListener clickListener;
    /**
     * onClick expects the clicked view's tag to be its ViewHolder, which onCreateViewHolder sets
     * for every view this adapter creates.
     */
    public abstract static class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a pending adapter
            // update has not yet been laid out.
            int position = holder.getAdapterPosition();
            long itemId = holder.getItemId();
        }
    }

    public BaseRecyclerAdapter(Context ctx) {
        super();
        inflater = LayoutInflater.from(ctx);
        // An anonymous subclass is needed only because ItemClickListener is declared abstract,
        // although it has no abstract method.
        clickListener = new ItemClickListener() {
        };

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem(viewHolder, items.get(i),i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder(viewGroup, viewType);
        // The tag has to be set here: onClick casts it straight back to a ViewHolder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }


    abstract public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    abstract public void bindItem(RecyclerView.ViewHolder holder, T item,int position);
}
