/*
 * Event holding one flag string, with four static strings offered as its flag values.
 */
package com.yc.growtaller.event;

public class PlayEvent {

	public static String up = "播放上一个";
	public static String next = "播放下一个";
	public static String save = "保存数据";
	public static String update = "上面的要刷新一下数据";
	public String flag;

	public PlayEvent(String flag) {
		this.flag = flag;
	}
}
