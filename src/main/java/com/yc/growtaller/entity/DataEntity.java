/*
 * Plain holder pairing a video string and a photo string with an integer id, all set by the
 * constructor.
 */
package com.yc.growtaller.entity;

public class DataEntity {

    public String video;
    public String photo;
    public int id;

    public DataEntity(String video, String photo, int id) {
        this.video = video;
        this.photo = photo;
        this.id = id;
    }

}
