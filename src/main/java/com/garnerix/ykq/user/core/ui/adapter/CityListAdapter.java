/*
 * Feeds a ListView of city names in which a row may start with a group heading. The data and
 * letterCharList lists are read at the same position. A non-negative entry in letterCharList picks
 * that row's heading from the title array. getView reuses or inflates the row, then either shows
 * the heading and hides the divider line or does the reverse, and fills in the city text.
 */
package com.garnerix.ykq.user.core.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnerix.ykq.user.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Its size is what getCount returns, so letterCharList needs at least as many entries or
     * getView throws IndexOutOfBoundsException.
     */
    private List<String> data;
    private List<Integer> letterCharList; //每行分组标题在title中的下标，小于0时不显示标题
    private LayoutInflater mLayoutInflater;

    /**
     * Every non-negative value in letterCharList must be below title.length.
     */
    private String[] title;

    public CityListAdapter(Context context, List<String> data, List<Integer> letterCharList, String[] title) {
        this.context = context;
        this.data = data;
        this.letterCharList = letterCharList;
        this.title = title;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while data is unchanged.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first row and reused for every later call.
        if (mLayoutInflater == null) {
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_layout_select_city, null, false);
        }


        TextView title = (TextView) convertView.findViewById(R.id.mainlist_item_tv01);
        View view_line = (View) convertView.findViewById(R.id.view_line);

        // Example: entry 2 at row 5 shows title[2] above that city, while entry -1 sets the
        // heading GONE so it takes no space and shows the line. Both branches set both views
        // because a recycled row keeps the previous row's state.
        if (letterCharList.get(position) >= 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(this.title[letterCharList.get(position)]);
            view_line.setVisibility(View.INVISIBLE);
        } else {
            title.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
        }

        view_line.setVisibility(letterCharList.get(position) >= 0 ? View.INVISIBLE : View.VISIBLE);
        title.setTextColor(Color.BLACK);

        TextView content = (TextView) convertView.findViewById(R.id.mainlist_item_tv02);
        content.setText(data.get(position));// 数据显示
        content.setTextColor(Color.BLACK);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }


}
