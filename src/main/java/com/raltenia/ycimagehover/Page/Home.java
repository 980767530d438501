/*
 * Runs the app's home screen as a Fragment: a grid of four features, a switch for the floating
 * ball, a dismissible tip and a title-bar menu that plays an ad. Pinned floating images are kept
 * as a JSON list of Img records under the "GPICS" string key in ImageHoverApplication storage;
 * init_guding reads it to restore their windows, and save_op(Bitmap, String) appends to it after
 * each capture. A capture goes from free_cutop, which may show an ad based on the "piccount"
 * counter, to free_cutop02, which grabs a screen region, then to save_op, which stores the file
 * and record and opens a floating window for it. The "float01" flag records whether the ball
 * should be visible, and onResume syncs the switch with it and with the overlay permission.
 */
package com.raltenia.ycimagehover.Page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.chu.mylibrary.CustomView.MyTexttview01;
import com.chu.mylibrary.Enity.Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.chu.mylibrary.adapter.Recyle_Adapter01;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Handle.HandleData;
import com.raltenia.ycimagehover.Handle.HandleFunction01;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.MainActivity;
import com.raltenia.ycimagehover.Page.Imgs.Edit;
import com.raltenia.ycimagehover.Page.Imgs.Look;
import com.raltenia.ycimagehover.Page.Imgs.ToPNG;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Utils.FinalData;
import com.raltenia.ycimagehover.Utils.FloatManger;
import com.raltenia.ycimagehover.Utils.RandomUtil;
import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Home extends Fragment implements MySwitchView.onItemClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mHomeTitlebar;
    private MyTexttview01 mHomeTips;
    private MySwitchView mHomeSw1;
    private RecyclerView mHomeFunction;
    /**
     * Filled by addmenuitem and handed to FloatBallManager in init, so it must be filled before
     * initSinglePageFloatball runs.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Instance flag, so init_guding runs only on the first onActivityCreated of this fragment
     * object, while init runs on each call.
     */
    private boolean initialized;
    /**
     * Last list read from the "GPICS" key; each read replaces it.
     */
    private List<Img> gpics;
    /**
     * Path of the most recently saved capture, set in save_op(Bitmap, String).
     */
    private String imgpaths;
    /**
     * Fetched from the application context when the fragment object is built, not per view; used
     * for the 50 ms buzz after a capture.
     */
    private Vibrator mVibrator = (Vibrator) ImageHoverApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);

    public Home() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.home, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init looks views up through getActivity(), so it runs here, after the activity's layout
        // holds the fragment's views.
        init();
        if (!initialized) {
            initialized = true;
            init_guding();
        }
    }


    /**
     * Shows one floating window per saved image in GPICS. Entries whose file no longer exists are
     * dropped from the in-memory list.
     */
    private void init_guding() { //固定悬浮窗
        // A stored string of length exactly 1 starts an empty list; any other value is parsed as a
        // JSON array of Img.
        if (ImageHoverApplication.getInstance().getStringData("GPICS").length() == 1) {
            gpics = new ArrayList<>();
        } else {
            gpics = new Gson().fromJson(ImageHoverApplication.getInstance().getStringData("GPICS"), new TypeToken<List<Img>>() {
            }.getType());
        }
        // i counts only the windows shown, so after a removed entry the next image takes its slot:
        // with files 0 and 2 present and 1 missing, the windows get indexes 0 and 1.
        int i = 0;
        Iterator<Img> iterator = gpics.iterator();
        while (iterator.hasNext()) {
            Img img = iterator.next();
            File file = new File(img.getImgpath());
            if (!file.exists()) {
                // Removal goes through the iterator so the loop can keep going while the list
                // shrinks; the pruned list is not written back to "GPICS".
                iterator.remove();
                continue;
            }
            FloatManger.showimgs(ImageHoverApplication.getContext(), img.getId(), BitmapFactory.decodeFile(img.getImgpath()), img.getImgpath(), i);
            i++;
        }


    }


    private void init() {
        mHomeTitlebar = getActivity().findViewById(R.id.home_titlebar);
        mHomeTips = getActivity().findViewById(R.id.home_tips);
        mHomeSw1 = getActivity().findViewById(R.id.home_sw1);
        mHomeFunction = getActivity().findViewById(R.id.home_function);

        mHomeSw1.setOnItemClickListener(this); //向MySwitchView添加监听
        // The tip shows until the "tips01" flag is stored true, which happens only when its
        // dismiss text is clicked.
        if (!ImageHoverApplication.getInstance().getBooleanData("tips01")) {
            mHomeTips.setVisibility(View.VISIBLE);

        } else {
            mHomeTips.setVisibility(View.GONE);
        }
        mHomeTips.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String msg) {
                // Only clicked text containing this label hides the tip and persists the flag;
                // other clicked text is ignored.
                if (msg.contains("知道了")) {
                    mHomeTips.setVisibility(View.GONE);
                    ImageHoverApplication.getInstance().setBooleanData("tips01", true);
                }
            }

            @Override
            public void newTextClick02(String msg) {

            }
        });


        // Two columns, so the four entries below form a 2 by 2 grid.
        GridLayoutManager gridLayoutManager_chooser = new GridLayoutManager(getActivity(), 2);
        mHomeFunction.setLayoutManager(gridLayoutManager_chooser);
        DefaultItemDecoration mDecoration_chooser = new DefaultItemDecoration(getResources().getColor(R.color.black), HandleData.dp(15), HandleData.dp(15), 99);
        mHomeFunction.addItemDecoration(mDecoration_chooser);
        List<Recyle01> list = new ArrayList<Recyle01>();
        // The switch in click maps position to feature, so the order of these adds must match the
        // case numbers 0 to 3.
        list.add(new Recyle01("图片悬浮", R.drawable.free, 1L));
        list.add(new Recyle01("截图图库", R.drawable.pics, 1L));
        list.add(new Recyle01("编辑图片", R.drawable.sys_pics, 1L));
        list.add(new Recyle01("pdf转图片", R.drawable.topic, 1L));
        final Recyle_Adapter01 mAdapter = new Recyle_Adapter01(getActivity(), list, true, R.drawable.bianhua01);
        mAdapter.set_linsize(110);
        mHomeFunction.setAdapter(mAdapter);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int p) {

                switch (p) {
                    case 0:
                        tips_free();
                        break;
                    case 1:
                        HandleFunction01.Jump_Common(getActivity(), Look.class);
                        break;
                    case 2:
                        choose_gallery();
                        break;
                    case 3:
                        choose_file();
                        break;
                }

            }

            @Override
            public void checkclick(boolean isc, int p) {

            }

            @Override
            public void longclick() {
                // A long press hands the same list back to the adapter with both flags false.
                mAdapter.setData(list, false, false);
            }
        });

        // Must run before initSinglePageFloatball, which receives menuItems; addmenuitem clears
        // the list first, so repeated init calls do not duplicate items.
        addmenuitem(getActivity());
        FloatBallManager.style(getActivity(), 60, new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.floatball)));
        FloatBallManager.setMenusize_(45);
        FloatBallManager.initSinglePageFloatball(getActivity(), true, true, menuItems);

        mHomeTitlebar.setOnItemClickListener(this);

    }

    //pdf转图片
    private void choose_file() {
        if (!YYPerUtils.hasSD()) {
            // Without storage access a confirm dialog comes first; confirming goes on to the
            // picker, and cancelling does nothing.
            YYSDK.getInstance().showSure(getActivity(),
                    "是否允许我们获取存储权限",
                    "为了正常使用pdf转图片功能，我们需要获取存储权限。",
                    "取消", "确定",
                    true,
                    true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                            choose_file(1);

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            choose_file(1);
        }


    }

    //pdf转图片
    private void choose_file(int count) {
        // Picks one file with the "pdf" filter; what happens next depends only on the returned
        // list's size, not on the success flag.
        YYPickSDK.getInstance(getActivity()).choseFileList(count, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean success, String errorMsg, List<String> imageList) {
                if (imageList.size() != 0) {
                    // Kept here: getActivity() is null once the fragment is detached mid-conversion.
                    final Activity activity = getActivity();
                    LoadingDialog.show(activity, LoadingDialog.DialogType.CENTER, false, "加载中");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first picked path is converted, which matches the count of
                            // 1 passed by choose_file().
                            File pdf = new File(imageList.get(0));
                            List<String> strings = HandleData.pdfToBitmap(activity, pdf);
                            // All pages of one PDF share this name, built from a stored counter,
                            // so their records can be grouped through data01 and ToPNG can be told
                            // which set to show.
                            String PDFNAME = "pdf" + HandleData.countAndGet("pdfcount");
                            for (String s : strings
                            ) {
                                // Runs on the background thread, so each page's insert happens off
                                // the UI thread.
                                save_op(s, PDFNAME);

                            }
                            // The dialog and the activity start must run on the UI thread, so they
                            // are posted back once all pages are saved.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.hidden();
                                    Intent intent = new Intent(activity, ToPNG.class);
                                    if (!(activity instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("pdfname", PDFNAME);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                    });


                } else {
                    ToastUtil.warning("没有选择文件路径");
                }
            }
        }, "pdf");


    }

    //pdf转图片
    private void save_op(String str, String PDFNAME) {

        // Unlike save_op(Bitmap, String), this neither reads the returned id nor touches "GPICS",
        // so PDF pages get no floating window.
        Img img2 = new Img();
        img2.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        img2.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
        img2.setType("未分类");
        img2.setImgpath(str);
        img2.setData01(PDFNAME);
        ImageHoverApplication.getInstance().insertData(img2);

    }


    private void tips_free() {
        // Without the overlay permission the user is asked to open it and no capture happens on
        // this tap; with it, the capture flow starts at once.
        if (!FloatManger.hasOp()) {
            YYSDK.getInstance().showSure(getActivity(),
                    "是否打开悬浮球权限",
                    "为了正常使用图片悬浮功能，我们需要获取悬浮球权限。",
                    "取消", "确定",
                    false,
                    true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            FloatManger.openOp();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.warning("好吧");
                        }
                    });
        } else {
            free_cutop();
        }
    }


    @Override
    public void onChecked(boolean isChecked) {
        // Turning the switch on shows the ball at once only if the overlay permission is already
        // held.
        if (isChecked) {
            if (!FloatManger.hasOp()) {
                YYSDK.getInstance().showSure(getActivity(),
                        "是否打开悬浮球权限",
                        "为了正常使用悬浮球的截图功能，我们需要获取悬浮球权限。",
                        "取消", "确定",
                        false,
                        true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                FloatManger.openOp();
                                // Stored true on confirm before the permission is known; onResume
                                // clears it and unchecks the switch if the permission is still
                                // missing.
                                ImageHoverApplication.getInstance().setBooleanData("float01", true);

                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.warning("好吧");
                            }
                        });
            } else {
                FloatBallManager.show(getActivity());
                ImageHoverApplication.getInstance().setBooleanData("float01", true);

            }
        } else {
            // Turning off hides the ball and stores the flag, so onResume will not show it again.
            FloatBallManager.hide();
            ImageHoverApplication.getInstance().setBooleanData("float01", false);

        }
    }


    private void addmenuitem(Context context) {
        // add menu items.
        menuItems.clear();
        final List<String> items = new ArrayList<>();
        items.add("截图");
        items.add("回首页");
        // Parallel to items: index i takes label i and icon i, so both must stay the same length.
        int[] iconIds = {R.drawable.gofree, R.drawable.gohome};
        for (int i = 0; i < items.size(); i++) {
            Drawable drawable = ContextCompat.getDrawable(context, iconIds[i]);
            // Copied into a final local so the anonymous MenuItem can read this pass's index when
            // its action runs later.
            final int finalI = i;
            MenuItem menuItem = new MenuItem(drawable) {
                @Override
                public void action() {
                    // item's action.
                    String s = items.get(finalI);
                    switch (s) {
                        case "截图":
                            free_cutop();
                            break;
                        case "回首页":
                            // When FinalData.isapp is true only a toast appears; otherwise a "销毁"
                            // string event is posted on the default EventBus before MainActivity
                            // is opened through the application context.
                            if (FinalData.isapp) {
                                ToastUtil.warning("当前在应用内");
                            } else {
                                EventBus.getDefault().post("销毁");
                                HandleFunction01.Jump_Common(ImageHoverApplication.getContext(), MainActivity.class);
                            }
                            break;


                    }
                    // Runs after either branch, so the menu closes after every item action.
                    FloatBallManager.closeMenu();
                }

            };
            menuItems.add(menuItem);
        }
    }


    //选择相册
    private void choose_gallery() {
        // Channels starting with "HW" or "HO" check READ_EXTERNAL_STORAGE directly; all others
        // use YYPerUtils.hasSD().
        if (ADSDK.channel.startsWith("HW") || ADSDK.channel.startsWith("HO")) {
            // Unlike the other branch, this one checks READ_EXTERNAL_STORAGE by name.
            if (!YYPerUtils.checkHasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                YYSDK.getInstance().showSure(getActivity(),
                        "是否允许我们获取存储权限",
                        "为了正常使用编辑图片选择功能，我们需要获取存储权限",
                        "取消", "确定",
                        true,
                        true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_gallery(1);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
            } else {
                choose_gallery(1);
            }
        } else {
            if (!YYPerUtils.hasSD()) {
                YYSDK.getInstance().showSure(getActivity(),
                        "是否允许我们获取存储权限",
                        "为了正常使用编辑图片选择功能，我们需要获取存储权限",
                        "取消", "确定",
                        true,
                        true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                choose_gallery(1);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ToastUtil.info("好吧");
                            }
                        });
            } else {
                choose_gallery(1);
            }
        }

    }

    private void choose_gallery(int count) {
        // Picks one image into the app's files directory; only on success is Edit opened with the
        // first path under the "imgpath" extra, and a failure shows nothing.
        YYImgSDK.getInstance(getActivity()).chosePic(ImageHoverApplication.getContext().getFilesDir() + "/", false, count, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean success, String errorMsg, List<ImageBean> imageList) {
                if (success) {
                    Intent intent = new Intent(getActivity(), Edit.class);
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("imgpath", imageList.get(0).getImagePath());
                    getActivity().startActivity(intent);

                }

            }
        });


    }


    /**
     * Callback pairing a success flag with a Bitmap.
     */
    public interface OnBitmapListener {
        void result(boolean isSucc, Bitmap bmp);
    }


    /**
     * Shows an ad before a capture once piccount reaches a random threshold from
     * RandomUtil.getRandomNum(10, 30), unless ADSDK.mHideAD is set. With piccount 12 and a
     * threshold of 15, no ad is shown. With piccount 20 and the same threshold, the ad runs first.
     */
    private void free_cutop() {
        // A new threshold is drawn on every call, so the same count can show an ad on one tap and
        // not on the next.
        int threshold = RandomUtil.getRandomNum(10, 30);
        if ((ImageHoverApplication.getInstance().getIntegerData("piccount") >= threshold) && !ADSDK.mHideAD) {
            ADSDK.getInstance().showAD(
                    ImageHoverApplication.getContext(),
                    false,
                    new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isSucc) {
                            ToastUtil.info("感谢支持！");
                            // The count resets whatever isSucc holds, and the capture still goes
                            // ahead after the ad.
                            ImageHoverApplication.getInstance().setIntegerData("piccount", 0);
                            free_cutop02();
                        }
                    }
            );
        } else {
            free_cutop02();
        }

    }


    public void free_cutop02() {

        // Captures a screen region through the application context; on success the count goes up,
        // the phone buzzes if "shake" is on, and the bitmap is saved with no path.
        YYScreenCutSDK.getInstance().cutRect(ImageHoverApplication.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bmp) {
                if (success) {
                    // The count behind the ad check in free_cutop goes up only on a successful
                    // capture.
                    HandleData.count("piccount");

                    if (ImageHoverApplication.getInstance().getBooleanData("shake")) {
                        mVibrator.vibrate(50);

                    }
                    save_op(bmp, null);

                }
            }
        });


    }

    private Long save_op(Bitmap bitmap, String path) {
        // A null path means the bitmap is first written to an app file named from the current
        // time; a non-null path is used as is.
        if (path == null) {
            imgpaths = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap, TimeUtils.getCurrentTimeByDate(new Date()));
        } else {
            imgpaths = path;
        }
        Img img = new Img();
        img.setImgpath(imgpaths);
        img.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        img.setTitle("截图" + TimeUtils.getCurrentTimeByDate(new Date()));
        img.setType("未分类");
        // The id from insertData is set on img before it is added to gpics, so the JSON written to
        // "GPICS" carries it.
        Long id = ImageHoverApplication.getInstance().insertData(img);
        img.setId(id);
        // "GPICS" is read again here instead of reusing gpics, so the write below builds on the
        // stored list, not on the copy pruned by init_guding.
        if (ImageHoverApplication.getInstance().getStringData("GPICS").length() == 1) {
            gpics = new ArrayList<>();
        } else {
            gpics = new Gson().fromJson(ImageHoverApplication.getInstance().getStringData("GPICS"), new TypeToken<List<Img>>() {
            }.getType());
        }
        gpics.add(img);
        ImageHoverApplication.getInstance().setStringData("GPICS", new Gson().toJson(gpics));


        Log.d("测试", "测试在此" + new Gson().toJson(img) + "个图片");

        // The new window's index is the position of this image in the stored list: with two
        // entries already stored, the list holds three and the index is 2.
        FloatManger.showimgs(ImageHoverApplication.getContext(), id, bitmap, imgpaths, gpics.size() - 1);
        return id;


    }

    @Override
    public void onMenuClick(View view) {

        // The title-bar menu plays an ad and, when it ends, shows a thanks toast, resets
        // "piccount" and sets the "notice_symbol" flag, whatever the ad's result.
        ADSDK.getInstance().showAD(
                getActivity(),
                false,
                new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSucc) {
                        ToastUtil.info("感谢支持！");
                        ImageHoverApplication.getInstance().setIntegerData("piccount", 0);
                        ImageHoverApplication.getInstance().setBooleanData("notice_symbol", true);

                    }
                }
        );

    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {

    }


    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu icon is hidden when ADSDK.mHideAD is set, and also when the channel starts
        // with "HW". Otherwise it is shown.
        if (ADSDK.mHideAD) {
            mHomeTitlebar.showIvMenu(false);
        } else {
            Log.d("测试", "测试在此" + ADSDK.channel);
            mHomeTitlebar.showIvMenu(!ADSDK.channel.startsWith("HW"));

        }

        // If "float01" is stored true, the ball is shown and the switch checked only while the
        // overlay permission is held; without it the flag is cleared and the switch unchecked,
        // covering a user who confirmed the dialog but never granted the permission.
        if (ImageHoverApplication.getInstance().getBooleanData("float01")) {
            if (FloatManger.hasOp()) {
                FloatBallManager.show(getActivity());
                mHomeSw1.setChecked(true);

            } else {
                ImageHoverApplication.getInstance().setBooleanData("float01", false);
                mHomeSw1.setChecked(false);

            }
        }
    }
}
