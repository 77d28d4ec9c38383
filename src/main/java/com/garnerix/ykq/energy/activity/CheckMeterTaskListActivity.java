/*
 * Lists meter tasks in four tabs, each backed by a ViewPager page. Search text, a picked date
 * range and the selected tab become a SearchTaskEvent posted on the default EventBus, with the
 * status taken from the tab index (0, 3, 400, 1 in tab order). Incoming
 * CheckMeterCountChangedEvents map those statuses back to tabs and put counts in the tab titles.
 * initData builds the tabs before the pages, and an inner page listener keeps the tab strip in
 * step while swiping. A scan button reads a QR code, looks up the meter and opens its detail
 * screen.
 */
package com.garnerix.ykq.energy.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenritor.app.common.utils.QrcodeScanUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.datepicker.widget.DateScrollerDialog;
import com.exam.commonbiz.datepicker.widget.data.Type;
import com.exam.commonbiz.datepicker.widget.listener.OnDateSetListener;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.energy.event.CheckMeterCountChangedEvent;
import com.garnerix.ykq.energy.event.SearchTaskEvent;
import com.garnerix.ykq.energy.fragment.CheckMeterCompleteFragment;
import com.garnerix.ykq.energy.fragment.CheckMeterTaskFragment;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.presenter.ScanPresenter;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.ActivityCheckMeterTaskListBinding;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/energy/task/list")
public class CheckMeterTaskListActivity extends BaseActivity<BaseViewModel, ActivityCheckMeterTaskListBinding> {

    /**
     * 100 × 365 days in milliseconds, 3,153,600,000,000, with leap days ignored; the leading 100L
     * makes the product long so it cannot overflow int.
     */
    private static final long HUNDRED_YEARS = 100L * 365 * 1000 * 60 * 60 * 24L;
    /**
     * Pages in tab order; it is null until initViewPager assigns it.
     */
    private List<Fragment> mFragmentList;
    /**
     * 当前选中的tab的index
     */
    private int mCurrentTabIndex = 0;
    private TabFragmentPagerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CheckMeterTaskListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_meter_task_list;
    }

    @Override
    public void initData() {

        binding.headBar.tvTitle.setText("任务列表");

        binding.headBar.rlLeft.setOnClickListener(v -> {
            finish();
        });

        // Every text change posts a new search for the current tab with empty dates, so a range
        // picked earlier is dropped once the user types.
        binding.includeSearch.edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift.
                if (s.length() > 0) {
                    binding.includeSearch.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.includeSearch.ivClear.setVisibility(View.INVISIBLE);
                }
                sendSearchEvent(s.toString(), "", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.includeSearch.ivClear.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Clearing the text fires onTextChanged, which hides this icon and posts an empty
                // search.
                binding.includeSearch.edtSearchContent.setText("");
            }
        });

        binding.llScan.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                QrcodeScanUtil.scan(CheckMeterTaskListActivity.this, (requestCode, data) -> {
                    // A null scan result ends here without a toast.
                    if (data == null) {
                        return;
                    }

                    String scan = data.toString();
                    // The scanned text is reduced to a meter id before the lookup; an unknown id
                    // shows a toast instead of opening the detail screen.
                    String meterId = ScanPresenter.getMeterId(scan);
                    ElectricityWaterMeterInfo waterMeterInfo = ElectricityWaterMeterPresenter.getByMeterId(meterId);

                    if (waterMeterInfo == null) {
                        showCenterToast("未找到仪表信息");
                        return;
                    }

                    InstrumentDetailActivity.start(context, waterMeterInfo.getMeterId());
                });
            }
        });

        binding.ivDate.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                showDate();
            }
        });

        // Tabs come before pages; the tab listener reaches mFragmentList through refreshTabData,
        // and initViewPager is what sets it.
        initTabLayout();
        initViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMeterCountChangedEvent(CheckMeterCountChangedEvent event) {
        if (event == null) {
            return;
        }

        // Statuses map to tab indexes as 0→0, 3→1, 400→2 and 1→3, the reverse of sendSearchEvent.
        // Any other status leaves the titles unchanged.
        if (event.status == 0) {
            binding.tabLayout.getTabAt(0).setText(String.format("待处理(%s)", event.count));
        } else if (event.status == 3) {
            binding.tabLayout.getTabAt(1).setText(String.format("待提交(%s)", event.count));
        } else if (event.status == 400) {
            binding.tabLayout.getTabAt(2).setText(String.format("已退回(%s)", event.count));
        } else if (event.status == 1) {
            binding.tabLayout.getTabAt(3).setText(String.format("已完成(%s)", event.count));
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initTabLayout() {
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_orange));
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_orange));

        // Adding the first tab selects it before the listener below is attached, so this initial
        // selection posts no search event.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("待处理"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("待提交"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已退回"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已完成"));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the first tab shows the scan button.
                if (tab.getPosition() == 0) {
                    binding.llScan.setVisibility(View.VISIBLE);
                } else {
                    binding.llScan.setVisibility(View.INVISIBLE);
                }
                // Setting the page that is already shown does not fire onPageSelected, which stops
                // the tab→page→tab loop.
                binding.viewPager.setCurrentItem(tab.getPosition());

                // The index is stored before refreshTabData, so the posted event carries the new
                // tab's status.
                mCurrentTabIndex = tab.getPosition();

                refreshTabData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 刷新列表数据
     */
    private void refreshTabData() {
        // An out-of-range index posts nothing. Otherwise the current search text is sent again for
        // the new tab, with the dates cleared.
        if (mCurrentTabIndex < 0 || mCurrentTabIndex > mFragmentList.size()) {
            return;
        }

        sendSearchEvent(binding.includeSearch.edtSearchContent.getText().toString(), "", "");
    }


    private void initViewPager() {
        // Uses the inner listener below, which moves the tab indicator during swipes and selects
        // the matching tab.
        binding.viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(binding.tabLayout));

        mFragmentList = new ArrayList<>();

        // Each page gets the status value that sendSearchEvent uses for the same tab index.
        mFragmentList.add(CheckMeterTaskFragment.newInstance(0));
        mFragmentList.add(CheckMeterTaskFragment.newInstance(3));
        mFragmentList.add(CheckMeterTaskFragment.newInstance(400));
        mFragmentList.add(CheckMeterCompleteFragment.newInstance());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(mCurrentTabIndex);
        // A limit equal to the page count keeps all four pages created while swiping, instead of
        // destroying distant ones.
        binding.viewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    /**
     * The last picked start and finish, in epoch milliseconds. Both start at the activity's
     * creation time and seed the picker the next time it opens.
     */
    private long mLastTime = System.currentTimeMillis();
    private long mLastFinishTime = System.currentTimeMillis();

    private OnDateSetListener mOnDateSetListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DateScrollerDialog timePickerView, long millseconds, long finishMillis) {
            mLastTime = millseconds;
            mLastFinishTime = finishMillis;

            // The start is formatted as yyyy-MM-dd. The end is split on "-", giving the year in
            // arr[0] and the month in arr[1]; it is then replaced by the date
            // DateUtil.getSupportEndDayofMonth builds from those two values, keeping only the text
            // before the first space. The day picked as finish is never used.
            String startTime = getDateToString(millseconds);
            String date = getDateToString(finishMillis);
            String[] arr = date.split("-");
            int len = Integer.parseInt(arr[1]);
            date = DateUtil.date2Str(DateUtil.getSupportEndDayofMonth(Integer.parseInt(arr[0]), len));
            String endTime = date.split(" ")[0];

            Log.d(TAG, startTime + "-" + date);

            // The current search text goes into the same event, so the date filter is combined
            // with it.
            String content = binding.includeSearch.edtSearchContent.getText().toString();
            sendSearchEvent(content, startTime, endTime);
        }
    };

    private void showDate() {
        // The range spans 100 years on each side of now, and the picker reopens on the last chosen
        // start and finish.
        DateScrollerDialog m = new DateScrollerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("请选择日期")
                .setMinMilliseconds(System.currentTimeMillis() - HUNDRED_YEARS)
                .setMaxMilliseconds(System.currentTimeMillis() + HUNDRED_YEARS)
                .setCurMilliseconds(mLastTime, mLastFinishTime)
                .setCallback(mOnDateSetListener)
                .build();
        // Nothing is shown when the dialog is already added to a fragment manager.
        if ((m == null) || m.isAdded()) {
            return;
        }
        m.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII, so onDateSet can split on "-" and parse the year and
     * month with Integer.parseInt.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    private void sendSearchEvent(String content, String startTime, String endTime) {
        SearchTaskEvent event = new SearchTaskEvent();
        // Tab index maps to status as 0→0, 1→3 and 2→400; any other index maps to 1.
        if (mCurrentTabIndex == 0) {
            event.status = 0;
        } else if (mCurrentTabIndex == 1) {
            event.status = 3;
        } else if (mCurrentTabIndex == 2) {
            event.status = 400;
        } else {
            event.status = 1;
        }
        event.startDate = startTime;
        event.endDate = endTime;
        event.content = content;

        EventBus.getDefault().post(event);
    }

    /**
     * Tracks the last two ViewPager scroll states to decide when the tab strip should move its
     * indicator and update the selected text.
     */
    public class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Held weakly, so the pager's listener alone does not keep the tab layout reachable.
         */
        private final WeakReference<TabLayout> mTabLayoutRef;
        private int mScrollState;
        private int mPreviousScrollState;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayoutRef = new WeakReference<TabLayout>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            // The previous state is kept so that settling after a drag (a swipe) can be told apart
            // from settling straight from idle (a programmatic page change).
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null) {
                // The selected text follows unless the pager is settling without a prior drag. The
                // indicator follows unless the pager is settling straight from idle.
                tabLayout.setScrollPosition(position, positionOffset, mScrollState != ViewPager.SCROLL_STATE_SETTLING || mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING, mScrollState != ViewPager.SCROLL_STATE_SETTLING || mPreviousScrollState != ViewPager.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            final TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null) {
                // Only a different tab that exists is selected, so onTabSelected does not run
                // again for the tab already chosen.
                if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                    // The indicator jumps when the pager is idle or settling from idle; during a
                    // swipe, onPageScrolled has already moved it.
                    final boolean updateIndicator = mScrollState == ViewPager.SCROLL_STATE_IDLE || (mScrollState == ViewPager.SCROLL_STATE_SETTLING && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
                    tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
                }
            }
        }

        /**
         * Sets both the current and previous scroll state back to idle.
         */
        void reset() {
            mScrollState = ViewPager.SCROLL_STATE_IDLE;
            mPreviousScrollState = mScrollState;
        }
    }
}
