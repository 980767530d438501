/* Stand-in for the maker's view library: one icon-and-title grid item. */
package com.chu.mylibrary.Enity;

public class Recyle01 {
    private final String t1;
    private final int img;

    public Recyle01(String t1, int img, Long id) {
        this.t1 = t1;
        this.img = img;
    }

    public String getT1() {
        return t1;
    }

    public int getImg() {
        return img;
    }
}
