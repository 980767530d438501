/* Stand-in for the maker's view SDK: the cancel button's callback of YYSDK.showSure. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
