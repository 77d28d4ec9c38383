/*
 * Shows the detail screen for one meter, whose id arrives in the launching intent. initData looks
 * the meter up in the local store and closes with a toast if it is not found. Otherwise it builds
 * two tabs (basic info, reading records) over a ViewPager holding two fragments. The tabs and the
 * pager drive each other: a tab selection sets the pager item, and the inner listener moves the
 * tab layout as the pager scrolls. The check-meter button opens the latest pending reading task
 * for this meter and the logged-in account.
 */
package com.garnerix.ykq.energy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenritor.app.common.application.CommonApplication;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.energy.bean.EnergyDetailInfo;
import com.garnerix.ykq.energy.fragment.InstrumentBasicInfoFragment;
import com.garnerix.ykq.energy.fragment.InstrumentCheckMeterRecordFragment;
import com.garnerix.ykq.energy.model.IFindEnergyDetailModel;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.ActivityInstrumentDetailBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InstrumentDetailActivity extends BaseActivity<EnergyViewModel, ActivityInstrumentDetailBinding> implements IFindEnergyDetailModel {

    private TabFragmentPagerAdapter adapter;
    private String mMeterId;
    private List<Fragment> mFragmentList;
    private String mMeterNo;
    private String mMeterType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instrument_detail;
    }

    /**
     * Launch helper. The id travels under the "opt_data" extra that initData reads back, so both
     * keys must stay identical.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InstrumentDetailActivity.class);
        intent.putExtra("opt_data", id);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("仪表详情");
        binding.headBar.rlLeft.setOnClickListener(view -> finish());
        mMeterId = getIntent().getStringExtra("opt_data");
        // The meter is resolved locally by id. A null result ends the activity before any tab or
        // fragment is built, so the fields below are set only for a meter that was found.
        ElectricityWaterMeterInfo meterInfo = ElectricityWaterMeterPresenter.getByMeterId(mMeterId);
        if (meterInfo == null) {
            showCenterToast("未找到仪表信息");
            finish();
            return;
        }
        mMeterNo = meterInfo.getMeterNo();
        // The meter type is needed by the records fragment, so it must be read before
        // initViewPager runs.
        mMeterType = meterInfo.getMeterType();
        binding.tvCheckMeter.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                goToCheckMeter();
            }
        });
        // Tabs are added before the pager is wired, so the getTabCount bound in onPageSelected
        // already sees both tabs.
        initTabLayout();
        initViewPager();
    }

    private void initTabLayout() {
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat
                .getColor(this, R.color.color_orange));
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_orange));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("基本信息"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("抄表记录"));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the pager index, so the tab order (0 basic
                // info, 1 records) must match the fragment order in initViewPager.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        // This covers the pager-to-tab direction; the tab listener above covers tab-to-pager.
        binding.viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(binding.tabLayout));
        mFragmentList = new ArrayList<>();
        mFragmentList.add(InstrumentBasicInfoFragment.newInstance(mMeterId));
        mFragmentList.add(InstrumentCheckMeterRecordFragment.newInstance(mMeterId, mMeterType));
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                mFragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // Setting the offscreen limit to the fragment count (2) keeps both pages alive, so
        // switching tabs does not rebuild either fragment.
        binding.viewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    private void goToCheckMeter() {
        String userId = CommonApplication.getInstance().getAccountNo();
        // Only a task pending for this meter and the current account counts. With none, a toast is
        // shown and the user stays on this screen.
        CheckMeterInfo checkMeterInfo = CheckMeterPresenter.getLatestWaitHandleTask(mMeterId, userId);
        if (checkMeterInfo == null) {
            showCenterToast("当前设备没有抄表任务");
            return;
        }
        CheckMeterActivity.start(context, checkMeterInfo.getTaskId());
    }

    /**
     * Keeps the tab layout's selection and indicator in sync with the pager's scroll state.
     */
    public class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The tab layout is held weakly, and every callback checks it for null before use.
         */
        private final WeakReference<TabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public TabLayoutOnPageChangeListener(
                TabLayout tabLayout) {
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The last two scroll states are kept so the callbacks can tell a drag that settles
            // apart from a programmatic jump, which goes straight from idle to settling.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {
            TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null) {
                // Tab text follows the scroll except when settling without a prior drag. For
                // example, idle then settling after setCurrentItem gives updateText false.
                final boolean updateText = mScrollState != ViewPager.SCROLL_STATE_SETTLING || mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING;
                // The indicator follows the scroll except on an idle-to-settling jump, where
                // onPageSelected moves it instead.
                final boolean updateIndicator = !(mScrollState == ViewPager.SCROLL_STATE_SETTLING && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = mTabLayoutRef.get();
            // Skipping an already selected tab breaks the loop with onTabSelected, which calls
            // setCurrentItem. The position bound keeps getTabAt within the tab count.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                // selectTab moves the indicator itself only when idle or on an idle-to-settling
                // jump; during a drag, onPageScrolled has already placed it.
                final boolean updateIndicator = mScrollState == ViewPager.SCROLL_STATE_IDLE || (mScrollState == ViewPager.SCROLL_STATE_SETTLING && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }

        void reset() {
            // Both states go back to idle, so the next scroll is judged as a fresh start.
            mPreviousScrollState = mScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }

    @Override
    public void findEnergyDetail(EnergyDetailInfo energyDetailInfo) {
        // A null detail only produces a toast; the activity stays open.
        if (energyDetailInfo == null) {
            showCenterToast("未查找到仪表信息");
            return;
        }

    }

}
