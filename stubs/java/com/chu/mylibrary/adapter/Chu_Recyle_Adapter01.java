/*
 * Stand-in for the maker's view library: rows of icon, title, second text and go-arrow. An icon of
 * 0 shows none; a tap on the icon reports apart from a tap on the row.
 */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface onChu_Recyle01Listner {
        void click(int postion);

        void longclick();

        void checkclick(boolean ischeck, int pos);
    }

    public interface OnChu_Recyle01ImgListner {
        void click(int postion);
    }

    private final Context context;
    private List<Chu_Recyle01> list;
    private final boolean withBac;
    private final int bac;
    private int linsize = 50;
    private int titleColor = Color.BLACK;
    private int textColor = Color.GRAY;
    private onChu_Recyle01Listner listener;
    private OnChu_Recyle01ImgListner imgListener;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean withBac, int bac) {
        this.context = context;
        this.list = list;
        this.withBac = withBac;
        this.bac = bac;
    }

    /**
     * The row height in dp.
     */
    public void set_linsize(int linsize) {
        this.linsize = linsize;
    }

    public void textcolor(int titleColor, int textColor) {
        this.titleColor = titleColor;
        this.textColor = textColor;
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    public void setImgClick(OnChu_Recyle01ImgListner imgListener) {
        this.imgListener = imgListener;
    }

    public void setData(List<Chu_Recyle01> list, boolean check, boolean show) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(px(16), 0, px(16), 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(linsize)));
        if (withBac) {
            row.setBackgroundResource(bac);
        }
        row.addView(new ImageView(context), px(24), px(24));
        TextView title = new TextView(context);
        title.setPadding(px(12), 0, 0, 0);
        title.setTextSize(16);
        title.setTextColor(titleColor);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView text = new TextView(context);
        text.setTextColor(textColor);
        row.addView(text);
        row.addView(new ImageView(context), px(16), px(16));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    private int px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        Chu_Recyle01 item = list.get(position);
        ImageView icon = (ImageView) row.getChildAt(0);
        icon.setVisibility(item.getImg() == 0 ? View.GONE : View.VISIBLE);
        icon.setImageResource(item.getImg());
        ((TextView) row.getChildAt(1)).setText(item.getT1());
        ((TextView) row.getChildAt(2)).setText(item.getT2());
        ((ImageView) row.getChildAt(3)).setImageResource(item.getGoImg());
        row.setOnClickListener(v -> {
            if (listener != null) listener.click(holder.getAdapterPosition());
        });
        row.setOnLongClickListener(v -> {
            if (listener != null) listener.longclick();
            return true;
        });
        icon.setOnClickListener(v -> {
            if (imgListener != null) imgListener.click(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
