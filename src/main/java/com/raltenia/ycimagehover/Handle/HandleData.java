/*
 * Static helpers for formatting a float to two decimals, counting per key through the
 * application's persisted integer store, rendering PDF pages to saved image files, and converting
 * dp to pixels. pdfToBitmap opens the file read-only, renders each page into a white ARGB bitmap
 * scaled by screen density, saves it through ImageHoverApplication and collects the returned
 * paths. On failure it shows a toast and returns whatever was collected, never throwing.
 */
package com.raltenia.ycimagehover.Handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.Utils.IdGenerate;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class HandleData {
    public static String formatTwoDecimals(float value) {
        // Negative zero also equals 0 and takes this branch.
        if(value==0){
            return "0.00";
        }
        // Rounds half-even with the default locale's symbols, e.g. 3.14159f gives "3.14", 2.5f
        // gives "2.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }
    /**
     * Read, increment, write back: a stored 4 becomes 5; a key never set starts from whatever
     * getIntegerData returns for it.
     */
    public static void count(String key) {
        int count = ImageHoverApplication.getInstance().getIntegerData(key);
        count++;
        ImageHoverApplication.getInstance().setIntegerData(key, count);
    }
    /**
     * Same as count but hands back the new value, e.g. stored 4 returns 5.
     */
    public static int countAndGet(String key) {
        int count = ImageHoverApplication.getInstance().getIntegerData(key);
        count++;
        ImageHoverApplication.getInstance().setIntegerData(key, count);
        return count;
    }
    public static ArrayList<String> pdfToBitmap(Context context, File pdfFile) {
        ArrayList<String> list=new ArrayList<>();
        try {
            // Below API 21 nothing is rendered, so the list stays empty and the "无法转换" warning
            // below is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                int pageCount = renderer.getPageCount();// 获取页数
                Log.e("test_sign","图片de 张数： "+pageCount);
                // Only a count above 200 aborts, closing the renderer and returning the empty
                // list; counts outside these ranges, such as 40 or exactly 200, are rendered with
                // no message.
                if (pageCount>15&&pageCount<30){
                    ToastUtil.warning("请稍等...");
                }else if (pageCount>50&&pageCount<100){
                    ToastUtil.warning("图片超过50张，可能需要等待5分钟才能转换成功！");
                }else if (pageCount>100&&pageCount<200){
                    ToastUtil.warning("文件太大了，可能需要等待10分钟！");
                }else if (pageCount>200){
                    ToastUtil.warning("暂时不支持超过200张的pdf转图片！");
                    renderer.close();
                    return list;
                }
                // 逐页渲染PDF并保存
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // 按屏幕密度放大页面尺寸
                    int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // 白色填充背景
                    Canvas cs = new Canvas(bitmap);
                    cs.drawColor(Color.WHITE);
                    cs.drawBitmap(bitmap, 0f, 0f, null);
                    // The destination rect covers the whole bitmap, so the page is scaled to fill
                    // it.
                    page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Each page is saved under a fresh id from IdGenerate; the stored string is
                    // the path the application returns.
                    String path = ImageHoverApplication.getInstance().saveBitmpToAPPFile(bitmap, IdGenerate.generateUniqueID());
                    list.add(path);
                    page.close();
                }
                // close the renderer
                renderer.close();
            }
        } catch (Exception ex) {
            // An exception mid-loop still returns the paths of pages saved before it.
            ex.printStackTrace();
            ToastUtil.err("转换失败！");
            return list;
        }
        // Reached with an empty list when the API level is too low or the PDF has zero pages.
        if (list.size()==0){
            ToastUtil.warning("无法转换！");
        }
        return list;
    }
    public  static int dp(int dp) {
        float density = ImageHoverApplication.getContext().getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: density 2.75 turns 10 dp into 27 px.
        return (int)(dp * density);
    }
}
