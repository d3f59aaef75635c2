/*
 * Video item record; ListPlayAdapter reads only bar, initially 0, and photo.
 */
package com.yc.growtaller.entity;

public class VideoEntity {

    public String name;
    public String time;
    public String url;
    public String photo;
    public int bar = 0;
    public int week;
    public int day;

}
