/*
 * A standalone main that sorts three doubles in ascending order and passes the list to Log.e.
 */
package com.fenritor.app.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class test_2 {
    public static void main(String args[]) {

        List<Double> list = new ArrayList<>();
        list.add(1231.23);
        list.add(1221.23);
        list.add(2221.23);

        // 升序排列。
        list.sort(new Comparator<Double>() {


            @Override
            public int compare(Double o1, Double o2) {
                // compareTo returns a positive value for 1231.23 against 1221.23, so the order
                // becomes [1221.23, 1231.23, 2221.23].
                return new Double(o1).compareTo(new Double(o2));
            }
        });

        Log.e("111",list.toString());

    }
}
