/* Stand-in for the maker's view SDK: the confirm button's callback of YYSDK.showSure. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
