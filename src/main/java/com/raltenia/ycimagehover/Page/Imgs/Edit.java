/*
 * Shows one image so it can be viewed, shared, re-edited and saved. The image comes either from a
 * stored Img record found through the "imgid" extra or from a file path in the "imgpath" extra.
 * init loads it and, depending on the "isedit" flag, either keeps the decoded bitmap or opens
 * ImgEditSDK. The resulting bitmap1 is written to a share copy whose path is kept in savedPath,
 * and a size line goes into details for the popup. Sharing and re-editing prefer savedPath over
 * the source file. Saving runs save_op on a background executor and then finishes; leaving without
 * saving deletes the share copy.
 */
package com.raltenia.ycimagehover.Page.Imgs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chu.edit.chu.ImgEditSDK;
import com.chu.mylibrary.ToolsView.Chu_Loading;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.tools.FileUtils;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Tools.GlideCacheUtil;
import com.raltenia.ycimagehover.Tools.Pop_tools;
import com.raltenia.ycimagehover.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Edit extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mEditTitlebar;
    private ImageView mEditLook;
    private TextView mEditTime;
    private ImageView mEditDetail;
    /**
     * Lines shown by the detail popup; each fill path leaves a single "大小：" size entry.
     */
    private List<String> details = new ArrayList<>();

    private Button mEditShare;
    private Button mEditReview;
    private Img img;
    /**
     * The image save_op writes; null until the file is decoded or an editor call succeeds, and
     * save_op refuses to save while it is null.
     */
    private Bitmap bitmap1;
    /**
     * Path of the share copy; null means none was written, so share and review fall back to the
     * source file.
     */
    private String savedPath = null;
    /**
     * For a record, the file name without its last four characters; for a path extra, the whole
     * path as given.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgs_edit);
        init();
    }

    public void init() {
        mEditTitlebar = findViewById(R.id.edit_titlebar);
        mEditLook = findViewById(R.id.edit_look);
        mEditTime = findViewById(R.id.edit_time);
        mEditDetail = findViewById(R.id.edit_detail);

        mEditTitlebar.setOnItemClickListener(this);
        mEditLook.setAdjustViewBounds(true);

        // A missing extra yields 0, which selects the path branch below.
        Long id = 0l;
        try {
            id = getIntent().getLongExtra("imgid", 0l);
            if (id != 0l) {
                img = ImageHoverApplication.getInstance().queryById(id);
                if (img != null) {
                    String imgs = img.getImgpath();

                    // Example: "/a/b/pic01.png" gives i at the last slash, then "pic01.png", then
                    // "pic01" after dropping four characters. A name shorter than four characters
                    // throws, and the outer catch skips the rest of loading.
                    int i = imgs.lastIndexOf("/");
                    name = img.getImgpath().substring(i + 1);
                    name = name.substring(0, name.length() - 4);

                    mEditTime.setText("日期：" + img.getTime());
                    // Set before the branch so the preview shows even while the editor is open.
                    mEditLook.setImageBitmap(BitmapFactory.decodeFile(img.getImgpath()));

                    if (!ImageHoverApplication.getInstance().getBooleanData("isedit")) {
                        bitmap1 = BitmapFactory.decodeFile(img.getImgpath());
                        mEditLook.setImageBitmap(bitmap1);
                        // Writes the share copy under a fixed name and keeps the returned path,
                        // which share, review and back use.
                        savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                        details.clear();
                        // The stream is closed by try-with-resources. available() is taken as the
                        // byte count, and any failure simply leaves details empty.
                        try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                            long available = in.available();
                            details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                        } catch (Exception ex) {

                        }
                    } else {
                        //条件启用
                        ImgEditSDK.Edit(this, img.getImgpath(), new ImgEditSDK.OnEditCallback() {
                            @Override
                            public void result(boolean b, Bitmap edited) {
                                // On success the edited bitmap replaces bitmap1 and the share
                                // copy. On failure only a warning shows; bitmap1 stays null, so a
                                // later save returns false.
                                if (b) {
                                    bitmap1 = edited;
                                    mEditLook.setImageBitmap(bitmap1);
                                    savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                    details.clear();
                                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                        long available = in.available();
                                        details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                                    } catch (Exception ex) {

                                    }
                                } else {
                                    ToastUtil.warning("出错了");
                                }


                            }
                        });
                    }



                    // Replaces the list with a new one holding the size of the source file. An
                    // editor callback that runs after this point clears and refills this new list.
                    details = new ArrayList<>();
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(img.getImgpath())))) {
                        long available = in.available();
                        details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                    } catch (Exception ex) {

                    }
                }

            } else {
                // No record: the path extra is shown as a new image dated now.
                String u = getIntent().getStringExtra("imgpath");
                mEditTime.setText("日期：" + TimeUtils.getCurrentTimeByDate(new Date()));
                // Keeping the full path here lets share, review and the size entry use it as the
                // fallback source.
                name = u;
                Glide.with(this).load(name).into(mEditLook);
                if (!ImageHoverApplication.getInstance().getBooleanData("isedit")) {
                    bitmap1 = BitmapFactory.decodeFile(u);
                    mEditLook.setImageBitmap(bitmap1);
                    savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                    details.clear();
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                        long available = in.available();
                        details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                    } catch (Exception ex) {

                    }
                } else {
                    //条件启用
                    ImgEditSDK.Edit(this, u, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean b, Bitmap edited) {
                            if (b) {
                                bitmap1 = edited;
                                mEditLook.setImageBitmap(bitmap1);
                                savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    long available = in.available();
                                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                                } catch (Exception ex) {

                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }


                        }
                    });
                }

                // Same replacement as in the record branch, measured on the source path.
                details = new ArrayList<>();
                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(name)))) {
                    long available = in.available();
                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                } catch (Exception ex) {

                }

            }

        } catch (Exception ex) {
            // Any loading failure is only printed; the screen keeps whatever was already set.
            ex.printStackTrace();
        }

        mEditDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup only displays details; the selection callback does nothing.
                Pop_tools.showPopupMenu(Edit.this, mEditDetail, details, new Pop_tools.Onpoptener() {
                    @Override
                    public void result(boolean b, MenuItem i) {

                    }
                });
            }
        });


        // The buttons are wired after loading, so they are live even if loading threw.
        mEditShare = findViewById(R.id.edit_share);
        mEditReview = findViewById(R.id.edit_review);
        mEditShare.setOnClickListener(this);
        mEditReview.setOnClickListener(this);
    }


    @Override
    public void onBackClick(View view) {

        // Leaving by the title bar discards the share copy but saves nothing.
        if (savedPath != null) {
            FileUtils.delete_File(savedPath);
        }

        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {
        // The overlay stays up while save_op runs on the background executor.
        Chu_Loading.set(Color.BLACK, Color.TRANSPARENT, "正在保存...");
        Chu_Loading.setBaccolor(true, Color.TRANSPARENT);
        Chu_Loading.getInstance(Edit.this).show();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // finish and dismiss are posted to the UI thread only after a successful save.
                if (save_op()) {
                    ToastUtil.success("保存成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Chu_Loading.getInstance(Edit.this).dismiss();
                        }
                    });

                } else {
                    // Reached when bitmap1 is null; the overlay goes away and the activity stays
                    // open.
                    Chu_Loading.getInstance(Edit.this).dismiss();
                }
            }
        });
    }

    /**
     * An existing record is re-saved under its bare file name and inserted again with the current
     * time. Its imgpath is not changed. Without a record, a new Img is created, named by timestamp
     * with the type "未分类". The share copy at savedPath is left in place either way. Nothing is
     * saved while there is no image, as after a cancelled editor.
     */
    private boolean save_op() {
        if (bitmap1 == null) {
            return false;
        }
        if (img != null) {
            ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, name);
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            ImageHoverApplication.getInstance().insertData(img);
        } else {
            img = new Img();
            // The clock is read separately for the file name, the time and the title, so the
            // values can differ if it ticks between calls.
            String path = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            img.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
            img.setType("未分类");
            img.setImgpath(path);
            ImageHoverApplication.getInstance().insertData(img);
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_share:
                // Source order: share copy first, then the record's path, then name, which holds
                // the full path in the path branch.
                if (savedPath == null) {
                    if (img != null) {
                        ImageHoverApplication.getInstance().Share_img(this, img.getImgpath());
                    } else {
                        ImageHoverApplication.getInstance().Share_img(this, name);
                    }
                } else {
                    ImageHoverApplication.getInstance().Share_img(this, savedPath);
                }
                break;
            case R.id.edit_review:
                if (savedPath == null) {
                    // No share copy yet, so the editor opens the source file.
                    ImgEditSDK.Edit(this, img != null ? img.getImgpath() : name, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean b, Bitmap edited) {
                            if (b) {
                                bitmap1 = edited;
                                mEditLook.setImageBitmap(bitmap1);
                                savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    long available = in.available();
                                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                                } catch (Exception ex) {

                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }


                        }
                    });
                } else {
                    // The editor opens the share copy, so each review builds on the previous edit,
                    // and the callback overwrites that same copy.
                    ImgEditSDK.Edit(this, savedPath, new ImgEditSDK.OnEditCallback() {
                        @Override
                        public void result(boolean b, Bitmap edited) {
                            if (b) {
                                bitmap1 = edited;
                                mEditLook.setImageBitmap(bitmap1);
                                savedPath = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap1, "方便分享的");
                                details.clear();
                                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(savedPath)))) {
                                    long available = in.available();
                                    details.add("大小：" + GlideCacheUtil.getInstance().getFormatSize(available));
                                } catch (Exception ex) {

                                }
                            } else {
                                ToastUtil.warning("出错了");
                            }


                        }
                    });
                }

                break;
        }
    }

    /**
     * Time of the last press that opened the dialog; it starts at 0, so the first press always
     * opens it.
     */
    private long backPressedTime;


    /**
     * Window in milliseconds for a second back press.
     */
    private static final int EXIT_TIMEOUT = 2000;
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 stores 10000 and opens the dialog. A press at 11500 is 1500
        // later, not over 2000, so the default back runs without saving.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            tips_op();
        } else {
            super.onBackPressed();
        }
    }

    private void tips_op() {
        // Confirm saves the same way as the title bar menu. Cancel deletes the share copy and
        // finishes without saving.
        YYSDK.getInstance().showSure(this, "提示", "是否退出保存？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Chu_Loading.set(Color.BLACK, Color.TRANSPARENT, "正在保存...");
                Chu_Loading.setBaccolor(true, Color.TRANSPARENT);
                Chu_Loading.getInstance(Edit.this).show();
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (save_op()) {
                            ToastUtil.success("保存成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                    Chu_Loading.getInstance(Edit.this).dismiss();
                                }
                            });

                        } else {
                            Chu_Loading.getInstance(Edit.this).dismiss();
                        }
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

                if (savedPath != null) {
                    FileUtils.delete_File(savedPath);
                }

                finish();
            }
        });
    }


}
