/* Stand-in for the maker's view library: a grid of icon-and-title items. */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;

import java.util.List;

public class Recyle_Adapter01 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface onRecyle01Listner {
        void click(int p);

        void checkclick(boolean isc, int p);

        void longclick();
    }

    private final Context context;
    private List<Recyle01> list;
    private final boolean withBac;
    private final int bac;
    private int linsize = 100;
    private onRecyle01Listner listener;

    public Recyle_Adapter01(Context context, List<Recyle01> list, boolean withBac, int bac) {
        this.context = context;
        this.list = list;
        this.withBac = withBac;
        this.bac = bac;
    }

    /**
     * The item height in dp.
     */
    public void set_linsize(int linsize) {
        this.linsize = linsize;
    }

    public void setClick(onRecyle01Listner listener) {
        this.listener = listener;
    }

    public void setData(List<Recyle01> list, boolean check, boolean show) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (linsize * density)));
        if (withBac) {
            item.setBackgroundResource(bac);
        }
        item.addView(new ImageView(context), (int) (40 * density), (int) (40 * density));
        TextView title = new TextView(context);
        title.setTextSize(15);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (8 * density), 0, 0);
        item.addView(title);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout item = (LinearLayout) holder.itemView;
        ((ImageView) item.getChildAt(0)).setImageResource(list.get(position).getImg());
        ((TextView) item.getChildAt(1)).setText(list.get(position).getT1());
        item.setOnClickListener(v -> {
            if (listener != null) listener.click(holder.getAdapterPosition());
        });
        item.setOnLongClickListener(v -> {
            if (listener != null) listener.longclick();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
