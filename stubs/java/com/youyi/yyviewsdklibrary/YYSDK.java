/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves: the
 * confirm dialog and this app's two privacy lists, as plain system dialogs.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    private static final YYSDK instance = new YYSDK();
    private Context context;

    public static YYSDK getInstance() {
        return instance;
    }

    /**
     * Keeps the application context for the parts whose callers pass none (toasts, permission
     * checks).
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void showSure(Context context, String title, String msg, String cancelText, String sureText,
                         boolean cancelable, boolean showCancel, OnConfirmListener onConfirmListener,
                         OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (dialog, which) -> onConfirmListener.onConfirm());
        if (showCancel) {
            builder.setNegativeButton(cancelText, (dialog, which) -> onCancelListener.onCancel());
        }
        builder.show();
    }

    public void jumpShareList(Context context) {
        showList(context, "个人信息收集清单", new String[]{
                "设备品牌、型号、系统版本：仅在您点击问题反馈时写入邮件正文，由您决定是否发送",
                "网络连接状态：判断是否加载广告",
                "您选择的相册图片：用于编辑图片，复制到应用私有目录",
                "您选择的PDF文件：用于转换为图片，复制到应用私有目录",
                "屏幕截图：在您点击截图时获取，保存在应用私有目录",
                "剪贴板：仅写入邮箱地址等文字，不读取"});
    }

    public void jumpShareSDK(Context context) {
        showList(context, "第三方信息共享清单", new String[]{
                "穿山甲广告SDK：应用包名、广告位ID、网络状态，用于展示开屏和激励视频广告；不获取Android ID",
                "应用信息服务：应用包名，用于获取广告配置"});
    }

    private void showList(Context context, String title, String[] items) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, null).setPositiveButton("知道了", null).show();
    }
}
