/*
 * Builds each item in code: a frame holding a centre-cropped image 120 dp tall, with a check box
 * over its top end corner. Glide loads the image from the item's first text. Ticked items are kept
 * as adapter positions in a set, which the setData variants with a flag reset, and each bind
 * redraws the tick and the mode. Image taps, ticks and the long press that enters selection mode
 * go to the listener from setClick, which must be set before the user touches an item.
 */
package com.raltenia.ycimagehover.Tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of images, each item's first text being the image path. A long press enters selection
 * mode, which shows a check box on every item.
 */
public class Imgs_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean check, int position);

        void longclick();
    }

    private final Context context;
    private List<Chu_Recyle01> list;
    /**
     * True while check boxes are shown. The long press sets it, and only the three-argument
     * setData can clear it.
     */
    private boolean selecting;
    /**
     * Holds positions, not items; the one-argument setData keeps the set unchanged for the new
     * list.
     */
    private final Set<Integer> checked = new HashSet<>();
    private onChu_Recyle01Listner listener;

    public Imgs_Adapter(Context context, List<Chu_Recyle01> list) {
        this.context = context;
        this.list = list;
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    public void setData(List<Chu_Recyle01> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Ticks every item, or clears every tick.
     */
    public void setData(List<Chu_Recyle01> list, boolean allChecked) {
        checked.clear();
        // The condition stops at once when allChecked is false, leaving the set empty. For a list
        // of 3 with true, the set holds 0, 1 and 2.
        for (int i = 0; allChecked && i < list.size(); i++) {
            checked.add(i);
        }
        setData(list);
    }

    public void setData(List<Chu_Recyle01> list, boolean allChecked, boolean selecting) {
        this.selecting = selecting;
        setData(list, allChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        // A fixed height of 120 dp converted to pixels, for example 360 at density 3.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * context.getResources().getDisplayMetrics().density)));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding relies on this order: child 0 is the image and child 1 is the check box.
        item.addView(new CheckBox(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // RecyclerView.ViewHolder is abstract, so an empty subclass wraps the frame.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout item = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) item.getChildAt(0);
        CheckBox check = (CheckBox) item.getChildAt(1);
        Glide.with(context).load(list.get(position).getT1()).into(image);
        check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // A recycled view must take its tick from the set, or the reused box would show another
        // item's state.
        check.setChecked(checked.contains(position));
        // Each bind replaces the previous listener. It reads the adapter position at click time,
        // so a moved item reports where it is now.
        check.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            // The box has already toggled when the click listener runs, so isChecked is the new
            // state.
            if (check.isChecked()) {
                checked.add(p);
            } else {
                checked.remove(p);
            }
            listener.checkclick(check.isChecked(), p);
        });
        image.setOnClickListener(v -> listener.click(holder.getAdapterPosition()));
        image.setOnLongClickListener(v -> {
            // Turns on selection mode and rebinds every item so all the boxes appear. Returning
            // true consumes the press, so no click follows it.
            selecting = true;
            notifyDataSetChanged();
            listener.longclick();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
