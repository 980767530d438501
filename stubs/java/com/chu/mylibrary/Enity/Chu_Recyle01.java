/*
 * Stand-in for the maker's view library: one list item, either texts (the first an image path)
 * or a row of icon, go-arrow, title and second text.
 */
package com.chu.mylibrary.Enity;

public class Chu_Recyle01 {
    private int img;
    private int goImg;
    private final String t1;
    private final String t2;

    public Chu_Recyle01(String t1, String t2, String t3) {
        this.t1 = t1;
        this.t2 = t2;
    }

    public Chu_Recyle01(int img, int goImg, String t1, String t2) {
        this.img = img;
        this.goImg = goImg;
        this.t1 = t1;
        this.t2 = t2;
    }

    public int getImg() {
        return img;
    }

    public int getGoImg() {
        return goImg;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
