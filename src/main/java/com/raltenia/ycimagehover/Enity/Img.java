/*
 * Plain holder that mirrors the img table column for column. ImageHoverApplication.query fills it
 * in table order, and insertData reads it back into a row.
 */
package com.raltenia.ycimagehover.Enity;

/**
 * One captured or edited image: a database row, and an entry of the GPICS list.
 */
public class Img {
    /**
     * Null for a new image: insertData then lets SQLite assign the key, and storedImage in the
     * tests stores the returned row id back here.
     */
    private Long id;
    private String imgpath;
    private String time;
    private String title;
    private String type;
    private String data01;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData01() {
        return data01;
    }

    public void setData01(String data01) {
        this.data01 = data01;
    }
}
