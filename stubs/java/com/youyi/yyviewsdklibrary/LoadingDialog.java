/* Stand-in for the maker's view SDK: a modal loading dialog. */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static ProgressDialog dialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        hidden();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
