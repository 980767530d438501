/*
 * Shows every stored Img record as a three-column grid and lets the user open one in the editor or
 * pick several to save, share or delete. The records are loaded off the main thread into imgList,
 * and list is built from them one-to-one in the same order, so an adapter position can be used
 * directly as an index into imgList. The selection is kept in idlist as record ids. Checkbox
 * callbacks and the select-all box fill it, and every batch action turns those ids back into paths
 * by filtering imgList. Background work runs on BackgroundExecutor and returns through
 * runOnUiThread, with the shared loading view shown meanwhile.
 */
package com.raltenia.ycimagehover.Page.Imgs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.tools.FileUtils;
import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Handle.HandleData;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Tools.GlideCacheUtil;
import com.raltenia.ycimagehover.Tools.Imgs_Adapter;
import com.raltenia.ycimagehover.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class Look extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mLookTitlebar;
    private RecyclerView mLookCustom;
    private List<Chu_Recyle01> list;
    private Imgs_Adapter mAdapter;
    private List<Img> imgList;
    private LinearLayout mImgsLin01;
    private Button mImgsLocal;
    private CheckBox mImgsAll;
    private Button mImgsDelete;
    private Button mImgsShare;
    /**
     * Ids of the checked records; because it is a set, checking the same item twice stores it
     * once. isall_op replaces the whole set instead of adding to it.
     */
    private Set<Long> idlist = new HashSet<>();
    private boolean symbol;
    private CheckBox mLookIsedit;
    /**
     * Time of the last back press handled in the first branch of onBackPressed; it starts at zero,
     * so the very first press always lands in that branch.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000; // 两次按下返回键的时间间隔，单位：毫秒


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_look);
        init();
    }

    /**
     * Binds views and listeners and starts the record load; the adapter starts empty and only sees
     * records once the load hands them over through setData.
     */
    public void init() {
        mLookTitlebar = findViewById(R.id.look_titlebar);
        mLookCustom = findViewById(R.id.look_custom);
        mImgsLin01 = findViewById(R.id.imgs_lin01);
        mImgsLocal = findViewById(R.id.imgs_local);
        mLookIsedit = findViewById(R.id.look_isedit);
        mImgsLocal.setOnClickListener(this);
        //GridlayoutManager布局网格
        GridLayoutManager gridLayoutManager =new GridLayoutManager(this,3);//这里是3列
        mLookCustom.setLayoutManager(gridLayoutManager);
        //设置分割线
        DefaultItemDecoration fen = new DefaultItemDecoration(getResources().getColor(R.color.look_line),HandleData.dp(10),HandleData.dp(10), 99);
        mLookCustom.addItemDecoration(fen);
        list = new ArrayList<>();
        // The adapter gets the initial empty list; init_list later assigns a new list to the field
        // instead of filling this one, so records reach the adapter only through setData.
        mAdapter = new Imgs_Adapter(this, list);
        mLookCustom.setAdapter(mAdapter);
        Chu_Loading.getInstance(this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread; imgList and list are assigned here, and the UI
                // reads them only after runOnUiThread below posts the update.
                imgList = ImageHoverApplication.getInstance().queryAll(Img.class);
                Log.d("测试","测试qqqq在此"+imgList.size());
                init_list();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(list,false,false);
                        Chu_Loading.getInstance(Look.this).dismiss();
                    }
                });
            }
        });

        // Positions from the adapter index imgList directly, which holds because list was built
        // from imgList in the same order.
        mAdapter.setClick(new Imgs_Adapter.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(Look.this, Edit.class);
                // Edit receives only the record id, under the extra key imgid.
                intent.putExtra("imgid",imgList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void checkclick(boolean check,int position) {
                if(check){
                    idlist.add(imgList.get(position).getId());
                }else {
                    idlist.remove(imgList.get(position).getId());
                }
            }

            @Override
            public void longclick() {
                // Slides the action bar from one of its own heights below its final place up to
                // that place, over 400 ms, starting 1000 ms after the long click.
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, +1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(400);
                mImgsLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mImgsLin01.setVisibility(View.VISIBLE);
                        mImgsLin01.startAnimation(animation);
                    }
                },1000);
            }
        });
        mImgsAll = findViewById(R.id.imgs_all);
        mImgsDelete = findViewById(R.id.imgs_delete);
        mImgsShare = findViewById(R.id.imgs_share);

        mImgsAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isall_op(b);
            }
        });
        mImgsDelete.setOnClickListener(this);
        mImgsShare.setOnClickListener(this);

        mLookTitlebar.setOnItemClickListener(this);

        // The saved isedit value is restored before the listener is attached, so the restore
        // itself does not write the value back.
        mLookIsedit.setChecked(ImageHoverApplication.getInstance().getBooleanData("isedit"));
        mLookIsedit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ImageHoverApplication.getInstance().setBooleanData("isedit",b);
            }
        });

    }
    /**
     * Builds a new list with one Chu_Recyle01 per record, in imgList order, carrying only its
     * image path.
     */
    private void init_list(){
        list =  imgList.stream().map(img -> new Chu_Recyle01(img.getImgpath(),"","")).collect(Collectors.toList());
    }


    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgs_local:
                tolocal_op();
                break;
            case R.id.imgs_delete:
                delete_op();
                break;
            case R.id.imgs_share:
                // Sharing accepts 1 to 9 selected images; for example, 10 selected gives a warning
                // and nothing is shared.
                if(idlist.size()==0){
                    ToastUtil.warning("请选择分享的图片");
                }else  if(idlist.size()>9){
                    ToastUtil.warning("不能分享超过九张的图片");
                }else {
                    // Paths come out in imgList order, not in the order they were checked.
                    List<String> list = imgList.stream().filter(e -> idlist.contains(e.getId())).map(e -> e.getImgpath()).collect(Collectors.toList());
                    ImageHoverApplication.getInstance().Share_imgs(Look.this,list);
                }
                break;

        }
    }

    /**
     * With nothing selected it warns and stops. Otherwise the ad check only matters for more than
     * three images while notice_symbol is false. For example, with 5 selected and the flag false,
     * a confirm dialog appears; after the ad the flag is set true and notice_op(false) runs, which
     * writes false back once every save succeeds. With 5 selected and the flag true,
     * notice_op(false) runs without the dialog.
     */
    private void tolocal_op(){
        if(idlist.size()==0){
            ToastUtil.warning("请选择图片！");
            return;
        }
        // With ADSDK.mHideAD set, the images are saved at once and "notice_symbol" ends up true.
        if(ADSDK.mHideAD){
            notice_op(true);
        }else {
            Boolean symbol_ = ImageHoverApplication.getInstance().getBooleanData("notice_symbol");
            if (idlist.size() > 3) {
                if (!symbol_) {
                    YYSDK.getInstance().showSure(this, "温馨提示","为了更好的激励程序员，一次性保存超过3张图片到本地，需要看一次广告视频。" , "取消", "没问题", true, true, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The result s is not checked, so the flag is set and the save
                                    // goes ahead whatever the ad reports.
                                    ADSDK.getInstance().showAD(ImageHoverApplication.getContext(), false, new ADSDK.OnADFinishListener() {
                                                @Override
                                                public void result(boolean s) {
                                                    ImageHoverApplication.getInstance().setBooleanData("notice_symbol", true);
                                                    ToastUtil.info("感谢支持！");
                                                    // The save is posted to the main thread because
                                                    // notice_op shows the loading view.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            notice_op(false);
                                                        }
                                                    });
                                                }
                                            }
                                    );

                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ToastUtil.info("没事儿，我可以慢慢保存的！");
                                }
                            }
                    );
                } else {
                    notice_op(false);
                }
            } else {
                // For three or fewer images the current flag is passed through, so a successful
                // save writes the stored value back unchanged.
                notice_op(symbol_);
            }
        }
    }

    /**
     * symbol is written to "notice_symbol" only after every selected path has been saved.
     */
    private void notice_op(boolean symbol){
        // Sets the shared loading view's colours and text before showing it for the save.
        Chu_Loading.set(Color.BLACK,Color.TRANSPARENT,"正在操作...");
        Chu_Loading.setBaccolor(true,Color.TRANSPARENT);
        Chu_Loading.getInstance(Look.this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The selected paths are collected on the background thread from imgList and
                // idlist as they are at this moment.
                List<String> list = imgList.stream().filter(e -> idlist.contains(e.getId())).map(e -> e.getImgpath()).collect(Collectors.toList());
                List<String> failed = new ArrayList<>();
                //选中的图片路径数组
                for (String imgPath:list) {
                    try {
                        // Each path is tried on its own, so one exception does not stop the rest.
                        // For example, with 4 paths where one throws, 3 are still saved and the
                        // toast reports 1 failure.
                        ImageHoverApplication.getInstance().noticSystem(imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed.add(imgPath);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissal, toast and the flag write run on the main thread 10 ms later.
                        // After a failure the flag is left as it was.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Chu_Loading.getInstance(Look.this).dismiss();
                                if (!failed.isEmpty()) {
                                    ToastUtil.err(failed.size() + "张图片保存失败！");
                                    return;
                                }
                                ToastUtil.success("通知成功！快去查看编辑图片吧");
                                ImageHoverApplication.getInstance().setBooleanData("notice_symbol",symbol);
                            }
                        },10);

                    }
                });
            }
        });

    }


    /**
     * Warns when nothing is selected. Otherwise it asks for confirmation, then deletes the files
     * and the records in the background, and reloads the grid afterwards; cancelling does nothing.
     */
    private void delete_op(){
        if(idlist.size()==0){
            ToastUtil.warning("没有要删除的图片");
            return;
        }
        YYSDK.getInstance().showSure(this, "是否删除这些图片","图片删除后，无法找回，请谨慎删除！" , "取消", "确定", true, true, new OnConfirmListener(){
            @Override
            public void onConfirm() {
                Chu_Loading.getInstance(Look.this).show();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<String> list = imgList.stream().filter(e -> idlist.contains(e.getId())).map(e -> e.getImgpath()).collect(Collectors.toList());
                        //选中的图片路径数组
                        for (String imgPath:list) {
                            try {
                                // A file that fails to delete is logged and skipped, so the
                                // remaining files are still tried.
                                FileUtils.delete_File(imgPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Records are removed for every selected id, including those whose file
                        // deletion threw.
                        ImageHoverApplication.getInstance().deleteById(idlist);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After 188 ms on the main thread, the records are queried again
                                // and the grid is rebuilt from the store, so it reflects whatever
                                // deleteById left behind.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgList = ImageHoverApplication.getInstance().queryAll(Img.class);
                                        init_list();
                                        mAdapter.setData(Look.this.list,false,false);
                                        // Leaving select mode: the selection is cleared, the bar
                                        // is hidden and select-all is unchecked; unchecking fires
                                        // isall_op(false) only if the box was checked.
                                        idlist.clear();
                                        mImgsLin01.setVisibility(View.GONE);
                                        mImgsAll.setChecked(false);
                                        Chu_Loading.getInstance(Look.this).dismiss();
                                    }
                                },188);
                            }
                        });
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Unchecking clears the selection; checking replaces it with the id of every loaded record.
     * The label and the adapter's check state follow in both cases.
     */
    private void isall_op(boolean ischeck){
        if(!ischeck){
            idlist.clear();
            mImgsAll.setText("全选");
            mAdapter.setData(list,false);
        }else {
            mImgsAll.setText("取消全选");
            // Assigns a new set to the field, so later checkclick adds and removes act on this
            // set.
            idlist = imgList.stream().map(e->e.getId()).collect(Collectors.toSet());
            mAdapter.setData(list,true);
        }
    }

    /**
     * Both Glide's memory cache and the caches handled by GlideCacheUtil are cleared before the
     * adapter is refreshed, so the grid decodes the images again instead of showing cached ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Glide 自带的内存缓存
        Glide.get(this).clearMemory();
        GlideCacheUtil.getInstance().clearImageAllCache(ImageHoverApplication.getInstance().getApplicationContext());
        mAdapter.setData(list);
        Log.d("测试","测试在此kkkk加载");
    }

    /**
     * A press more than 2000 ms after the last recorded one either leaves select mode, when the
     * bar is visible, or exits. A second press within 2000 ms always exits. For example, a press
     * at 5000 ms with the bar visible only leaves select mode, and another press at 6500 ms exits.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if(mImgsLin01.getVisibility()==View.VISIBLE){
                mAdapter.setData(list,false,false);
                idlist.clear();
                mImgsLin01.setVisibility(View.GONE);
                mImgsAll.setChecked(false);
            }else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }
}
