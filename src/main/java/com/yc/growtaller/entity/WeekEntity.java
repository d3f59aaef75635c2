/*
 * Holds a nested list of integers, which starts empty rather than null.
 */
package com.yc.growtaller.entity;

import java.util.ArrayList;
import java.util.List;

public class WeekEntity {


    public List<List<Integer>> days = new ArrayList<>();


}
