package com.garnerix.ykq.user.core.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.ui.adapter.CityListAdapter;
import com.garnerix.ykq.user.core.ui.adapter.MySideBar;
import com.garnerix.ykq.user.databinding.ActivitySelectCityBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName SelectCityActivity
 * @Description 选择城市界面
 */
public class SelectCityActivity extends BaseActivity<BaseViewModel, ActivitySelectCityBinding> {

    /**
     * Cities grouped by the first letter of their pinyin, letters in order: the letter, then its
     * cities.
     */
    private static final String[][] CITY_GROUPS = {
            {"A", "安庆", "鞍山"}, {"B", "北京", "保定"}, {"C", "成都", "重庆", "长沙"}, {"D", "大连", "东莞"},
            {"F", "福州", "佛山"}, {"G", "广州", "贵阳"}, {"H", "杭州", "合肥", "哈尔滨"}, {"J", "济南", "嘉兴"},
            {"K", "昆明"}, {"L", "兰州", "洛阳"}, {"N", "南京", "宁波", "南昌"}, {"Q", "青岛", "泉州"},
            {"S", "上海", "深圳", "苏州", "沈阳"}, {"T", "天津", "太原"}, {"W", "武汉", "无锡"},
            {"X", "西安", "厦门"}, {"Y", "烟台"}, {"Z", "郑州", "珠海"}};

    private final List<String> mCityList = new ArrayList<>();
    /**
     * Per row: the index in MySideBar.LETTERS of the group the row starts, or -1.
     */
    private final List<Integer> mLetterCharList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectCityActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("选择城市");
        binding.headBar.rlLeft.setOnClickListener(v -> finish());
        for (String[] group : CITY_GROUPS) {
            int letterIndex = Arrays.asList(MySideBar.LETTERS).indexOf(group[0]);
            for (int i = 1; i < group.length; i++) {
                mCityList.add(group[i]);
                mLetterCharList.add(i == 1 ? letterIndex : -1);
            }
        }
        binding.mainlist.setAdapter(new CityListAdapter(context, mCityList, mLetterCharList, MySideBar.LETTERS));
        binding.myview.setOnTouchingLetterChangedListener(letter -> {
            // The touched letter shows large in the middle while the finger is down.
            if (letter == null) {
                binding.mainTv01.setVisibility(View.GONE);
                return;
            }
            binding.mainTv01.setText(letter);
            binding.mainTv01.setVisibility(View.VISIBLE);
            int row = getFirstRowFrom(Arrays.asList(MySideBar.LETTERS).indexOf(letter));
            if (row >= 0) {
                binding.mainlist.setSelection(row);
            }
        });
    }

    /**
     * The first row of the group of that letter, or of the next letter that has cities; -1 past
     * the last group.
     */
    private int getFirstRowFrom(int letterIndex) {
        for (int row = 0, size = mLetterCharList.size(); row < size; row++) {
            if (mLetterCharList.get(row) >= letterIndex) {
                return row;
            }
        }
        return -1;
    }
}
