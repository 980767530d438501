/*
 * Full-screen launch screen that makes the user accept the service and privacy terms before the
 * app starts. On a first launch it shows a consent dialog that the user cannot dismiss. The launch
 * counts as first while the "data" flag in the "DataUtil_1" preferences is false. Accepting with
 * the checkbox ticked saves the flag, starts application initialization and shows the splash ad.
 * Later launches skip the dialog and go straight to initialization and the splash ad. When the
 * ad's callback fires, MainActivity opens and this activity finishes.
 */
package com.raltenia.ycimagehover.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chu.mylibrary.CustomView.MyTexttview01;
import com.chu.mylibrary.Utils01.LayoutDialogUtil;
import com.raltenia.ycimagehover.Handle.HandleFunction01;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.MainActivity;
import com.raltenia.ycimagehover.R;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FirstActivity extends Activity {

    private static final String TAG = "SplashActivity00";
    private Intent mIntent;
    private boolean symbol;//防止重复点击同意的标志位
    private Dialog mDialog;
    private boolean linkClicked;//点击跳转的显示标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showTip();
    }

    private void showTip() {
        Boolean firstInit = getFirstVersionData(this);
        // The value is false until the submit handler stores true, so the dialog appears on every
        // launch until the user consents.
        if (!firstInit) {
            // Dismisses any dialog that is still showing before mDialog is replaced, so the old
            // one is not left on screen.
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            // With cancelling turned off, the back key and outside taps cannot close the dialog,
            // so only the cancel or submit button leaves it.
            mDialog.setCancelable(false);
            TextView textView01 = mDialog.findViewById(R.id.id_content);
            MyTexttview01 msgView = mDialog.findViewById(R.id.msg);
            TextView cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView submit = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.start_dialog01_check01);
            textView01.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护 您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            msgView.setT_start(14, 20);
            msgView.setT_color(0xff00ff00);
            msgView.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String string) {
                    // The flag is raised before the page opens so that the msgView click handler
                    // can tell this tap was on a link.
                    linkClicked = true;
                    // Any link text that lacks the service-agreement title opens the privacy page.
                    // Both URLs are built as HOST/appFlag/page.html.
                    if (string.contains("服务协议")) {
                        String url_server = ADSDK.HOST + "/" + ADSDK.appFlag + "/" + "server.html";
                        HandleFunction01.Jump_web(FirstActivity.this, "《服务协议》", url_server);
                    } else {
                        String url_private = ADSDK.HOST + "/" + ADSDK.appFlag + "/" + "private.html";
                        HandleFunction01.Jump_web(FirstActivity.this, "《隐私政策》", url_private);
                    }
                }

                @Override
                public void newTextClick02(String string) {

                }
            });
            msgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link tap also reaches this handler. The flag is used up and cleared here
                    // so the same tap does not toggle the checkbox as well.
                    if (linkClicked) {
                        linkClicked = false;
                        return;
                    }
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 强行退出
                    mDialog.dismiss();
                    finish();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        // The guard stops repeated taps from running initialization twice. Nothing
                        // resets it while this activity is alive.
                        if (symbol) return;
                        symbol = true;
                        // initData runs on a background thread, so the rest of this handler does
                        // not wait for it.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                        // The flag is written before the dialog closes, so the next launch goes
                        // straight to the else branch.
                        setFirstVersionData(FirstActivity.this, true);
                        ImageHoverApplication.getInstance().startInit();
                        mDialog.dismiss();
                        showSplashAD();
                    } else {
                        ToastUtil.warning("请先同意隐私政策！");
                    }
                }
            });
        } else {
            ImageHoverApplication.getInstance().startInit();
            showSplashAD();
        }
    }

    private void initData() {
        //将 isedit 标志设置成 true
        ImageHoverApplication.getInstance().setBooleanData("isedit", true);

    }

    /**
     * 开屏广告展示完毕后跳转主页
     */
    private void showSplashAD() {
        ADSDK.getInstance().showAD(FirstActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finish) {
                // The main screen opens whatever the finish value is, so a failed or skipped ad
                // still leads into the app.
                jumpMain();
            }
        });

    }

    private void jumpMain() {
        startActivity(new Intent(FirstActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the user cannot back out of the launch screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 监控/拦截/屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFirstVersionData(Context context, boolean result) {
        // commit() writes synchronously and blocks until the value is stored.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("data", result).commit();
    }

    private boolean getFirstVersionData(Context context) {
        // Returns false when nothing has been stored yet, which is what marks a first launch.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false);
    }
}
