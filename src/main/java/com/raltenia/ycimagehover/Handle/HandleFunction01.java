/*
 * Static UI helpers that start activities: a feedback dialog leading to an email intent, in-app
 * web view and external browser navigation, app-store opening and generic activity jumps. They
 * also render a View offscreen into a bitmap and split a millisecond duration into clock strings.
 * loadBitmapFromView depends on layoutView first measuring and laying out the view at the width
 * held in ImageHoverApplication.mWidth. Some helpers catch launch failures and show a toast, while
 * Jump_web and Jump_Common let them propagate.
 */
package com.raltenia.ycimagehover.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.Utils.PhoneUtil;
import com.raltenia.ycimagehover.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {
    /**
     * Confirming opens the mail flow through sendMail; cancelling does nothing.
     */
    public static void feedback(Context context) {
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：feedback@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }
    private static void sendMail(Context context) {
        try {
            // The address is copied before launching, so it is still on the clipboard if no mail
            // app handles ACTION_SENDTO and the catch shows "出错了".
            ImageHoverApplication.getInstance().CopyToClipboard("feedback@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // Body lists the phone model and Android version, then the app's qsn string.
            String content="【手机品牌】"+PhoneUtil.getModel()+"\n"+"【手机版本】: Android"+PhoneUtil.getSystemVersion()+"\n"+ImageHoverApplication.getContext().getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            // Subject is the app name wrapped in 《》 by the private getString, followed by the
            // phone brand.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            data.putExtra(Intent.EXTRA_TEXT, content);
            // Lets a non-Activity context start the mail app.
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }
    /**
     * Wraps a string resource in 《》 book-title brackets, e.g. app name X becomes 《X》.
     */
    private static String getString(int i) {
        return "《"+ImageHoverApplication.getContext().getString(i)+"》";
    }
    /**
     * The target reads the "title" and "url" extras; no FLAG_ACTIVITY_NEW_TASK is added, so a
     * non-Activity context would make startActivity throw.
     */
    public static void Jump_web(Context second,String title,String url){
        Intent intent=new Intent(second,WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        second.startActivity(intent);
    }
    public static void go_new(Context second){
        // On Xiaomi devices the market is searched by app name; elsewhere the details page is
        // opened by package name, and either failure becomes a "搜索失败" toast.
        if (YYPerUtils.isXiaoMi()){
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(("market://search?q="+second.getString(R.string.app_name))));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                second.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else{
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id="+second.getPackageName())));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                second.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }

    /**
     * 公用活动跳转
     * @param second  当前环境A
     * @param targetActivityClass B
     */
    public static <T> void Jump_Common(Context second , Class<T> targetActivityClass){
        Intent se=new Intent(second, targetActivityClass);
        // Only a non-Activity context needs a new task to start an activity.
        if (!(second instanceof Activity)) {
            se.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        second.startActivity(se);
    }
    /**
     * 布局view转换成bitmap
     */
    public static Bitmap loadBitmapFromView(View v) {
        // Must run first: an unlaid-out view reports width and height 0, and createBitmap throws
        // on zero sizes.
        layoutView(v);
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Drawing transparent over a new bitmap changes nothing, so areas the view leaves
        // unpainted stay transparent.
        c.drawColor(Color.TRANSPARENT);

        // 如果不设置canvas画布为白色，则生成透明
        v.layout(0, 0, w, h);
        // Paints the view and its children into the bitmap at their laid-out positions.
        v.draw(c);

        return bmp;
    }
    /**
     * 把布局从上往下画（width宽度充满，height自动计算）
     *
     * @param v
     */
    private static void layoutView(View v) {
        // The initial size comes from static fields of ImageHoverApplication, which must be set
        // before this runs.
        int w= ImageHoverApplication.mWidth;
        // 指定整个View的大小，参数是左上角 和右下角的坐标
        v.layout(0, 0, w, ImageHoverApplication.mHeight);
        /**
         * 令viewWidth等于*父控件*屏幕的宽度
         */
        int viewWidth = w;
        // EXACTLY forces the measured width to w.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(viewWidth,
                View.MeasureSpec.EXACTLY);

        /**
         * 令viewHeight为一个足够大的数
         */
        int viewHeight = 10000;

        // AT_MOST lets the view pick its own height up to 10000 px; content taller than that is
        // capped.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(viewHeight,
                View.MeasureSpec.AT_MOST);

        // Measurement is followed by a final layout at the measured size, so loadBitmapFromView
        // reads the content's real width and height.
        v.measure(widthSpec, heightSpec);

        /**
         * 获得测量宽度
         */
        int measuredWidth = v.getMeasuredWidth();

        /**
         * 获得测量高度
         */
        int measuredHeight = v.getMeasuredHeight();

        /**
         * 根据获得的测量宽、高分别对View进行布局（必须要有这句话）
         */
        v.layout(0, 0, measuredWidth, measuredHeight);
    }
    /**
     * 加载图片转换成bitmap
     */
    public  static  Bitmap convertBitmapTo(String path){
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
    public static void openUrlInBrowser(Context context, String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // 确保系统有能够处理 URL 的应用
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
    /**
     * Returns "hh:mm:ss" in the first builder and two-digit hundredths in the second; 3725678 ms
     * gives secondTime 3725, hour 1, minute 2, second 5, hundredths 67, so "01:02:05" and "67".
     * Hours do not wrap, so 100 or more hours print three or more digits.
     */
    public static StringBuilder[] getTimeFormat(long mills){
        long secondTime = mills / 1000;
        int second = (int) (secondTime % 60);
        int minute = ((int) (secondTime / 60)) % 60;
        int hour = (int) (secondTime / 3600);
        // Hundredths of a second, 0 to 99.
        int miniSecond = (int) ((mills / 10) % 100);
        StringBuilder[] stringBuilders = new StringBuilder[2];
        stringBuilders[0] = new StringBuilder();
        stringBuilders[1] = new StringBuilder();
        // Each field is zero-padded to two digits, e.g. 7 becomes "07".
        if (hour < 10) {
            stringBuilders[0].append('0').append(String.valueOf(hour));
        } else {
            stringBuilders[0].append(String.valueOf(hour));
        }
        stringBuilders[0].append(':');
        if (minute < 10) {
            stringBuilders[0].append('0').append(String.valueOf(minute));
        } else {
            stringBuilders[0].append(String.valueOf(minute));
        }
        stringBuilders[0].append(':');
        if (second < 10) {
            stringBuilders[0].append('0').append(String.valueOf(second));
        } else {
            stringBuilders[0].append(String.valueOf(second));
        }
        // Hundredths are padded the same way, e.g. 5 becomes "05".
        if (miniSecond < 10) {
            stringBuilders[1].append('0').append(miniSecond);
        } else {
            stringBuilders[1].append(miniSecond);
        }
        return stringBuilders;
    }
}
