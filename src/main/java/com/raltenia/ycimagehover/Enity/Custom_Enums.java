/*
 * Constant tables that pair a display label with a drawable resource id: two function entries,
 * seven settings entries, and a plain enum of settings-notice kinds. The setters change fields of
 * enum constants, which are single shared instances, so a change made anywhere is seen by every
 * later reader of that constant.
 */
package com.raltenia.ycimagehover.Enity;

import com.chu.mylibrary.R;

public class Custom_Enums {

    public enum Function_en {
        Function_en1("普通秒表",R.drawable.common),
        Function_en2("拍照秒表", R.drawable.photo);

        private String t1;
        private int imgs;

        Function_en(String t1,int imgs) {
            this.t1 = t1;
            this.imgs=imgs;
        }

        public String getT1() {
            return t1;
        }

        /**
         * Changes the label on the shared constant itself, not on a copy.
         */
        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }
    //通知参数
    public enum Set_Notice {
        Feedback, Version, Pri_Poli_Agreen,Set
    }
    public enum Set_Enity {
        Set_Enity1("问题反馈",R.drawable.set_feedback),
        Set_Enity2("检测更新",R.drawable.set_update),
        Set_Enity3("隐私政策",R.drawable.set_proli),
        Set_Enity4("服务协议",R.drawable.set_server),
        /**
         * These two entries carry 0 instead of a drawable resource id.
         */
        Set_Enity7("个人信息收集清单",0),
        Set_Enity8("第三方信息共享清单",0),
        /**
         * Declared after Set_Enity7 and Set_Enity8, so values() and ordinal() follow this
         * declaration order, not the numbers in the names.
         */
        Set_Enity5("设置",R.drawable.set_set);

        private String t1;
        private int imgs;
        Set_Enity(String t1,int imgs) {
            this.t1 = t1;
            this.imgs=imgs;
        }

        public String getT1() {
            return t1;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }
}
