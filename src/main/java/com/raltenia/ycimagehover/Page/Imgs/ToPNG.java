/*
 * Pages through the images whose record data01 equals the pdfname extra, one full-screen bitmap
 * per page, with an indicator and a "current of total" text kept in step as pages change. path
 * follows the page on screen, and the title bar menu shares that image. When nothing matches, it
 * warns and finishes.
 */
package com.raltenia.ycimagehover.Page.Imgs;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raltenia.ycimagehover.CustomView.YStickIndicator;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ToPNG extends BaseActivity implements TitleBarView.onItemClickListener {
    private ViewPager mViewPager;
    private YStickIndicator mIndicator;
    private List<String> itemList;
    private MyPageAdapter pageAdapter;
    private TextView mPngText;
    private TitleBarView mPngTitlebar;
    /**
     * Image path of the page on screen; it starts at the first item, is updated in onPageSelected,
     * and is read by onMenuClick.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_png);
        initView();

    }

    private void initView() {
        mPngTitlebar = findViewById(R.id.png_titlebar);
        mPngText = findViewById(R.id.png_text);
        mViewPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("YStickIndicator");
        }
        List<Img> imgList = ImageHoverApplication.getInstance().queryAll(Img.class);
        String pdfname = getIntent().getStringExtra("pdfname");
        // Records with a null data01 are dropped before equals is called; a null pdfname matches
        // nothing, because equals(null) is false.
        itemList = imgList.stream().filter(e->e.getData01()!=null).filter(e->e.getData01().equals(pdfname)).map(e->e.getImgpath()).collect(Collectors.toList());
        if(itemList.size()==0){
            ToastUtil.warning("没有转换成功！");
            finish();
        }else {
            path = itemList.get(0);
            mPngText.setText("共有"+itemList.size()+"张             当前：第1张");
        }


        pageAdapter = new MyPageAdapter(itemList);
        mViewPager.setAdapter(pageAdapter);
        // The indicator's count matches the page count, so index i on the pager is index i on the
        // indicator.
        mIndicator.setTotalCount(itemList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mIndicator.setCurIndex(i);
                path = itemList.get(i);
                // i is zero-based and the text is one-based; for example, i = 2 shows page 3.
                mPngText.setText("共有"+itemList.size()+"张             当前：第"+(i+1)+"张");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mPngTitlebar.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        // Shares only the image on the current page, as tracked by path.
        ImageHoverApplication.getInstance().Share_img(ToPNG.this,path);
    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * Builds one ImageView per path on demand and removes it when ViewPager drops the page, so
     * only pages near the current one hold bitmaps.
     */
    public class MyPageAdapter extends PagerAdapter {
        private List<String> itemList = new ArrayList<>();

        public MyPageAdapter(List<String> itemList) {
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = generateItem(position, itemList.get(position));
            container.addView(itemView);
            // The view itself is the page key, and isViewFromObject matches it by identity.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
    /**
     * Decodes the file at full size on the calling thread, then fits it inside a white page with a
     * 5 dp padding.
     */
    private View generateItem(int position, String path) {
        ImageView imgView = new ImageView(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imgView.setLayoutParams(flp);
        imgView.setImageBitmap(BitmapFactory.decodeFile(path));
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setPadding(dp(5), dp(5), dp(5), dp(5));
        imgView.setBackgroundColor(Color.WHITE);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return imgView;
    }

    private int dp(int dp) {
        // Converts dp to pixels by multiplying by the screen density and truncating; for example,
        // a density of 2.75 with 5 dp gives 13.75, which becomes 13.
        return (int) (getResources().getDisplayMetrics().density * dp);
    }
}
