/*
 * Shows a screen with the user's often-used functions, recently used functions and all functions
 * grouped into tabbed pages, and lets the user search them and toggle which ones are often used.
 * initData wires the views, loads the search history and queries the often-used list. Only that
 * first query goes on to load all floors, so the often-use map is filled before the per-tab flags
 * are set from it. In edit mode a toggle builds the full new comma-separated id list and submits
 * it through the view model. On success the often-used and recent lists are reloaded and a success
 * event is posted.
 */
package com.garnerix.ykq.house;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.event.UserInfoLostEvent;
import com.fenritor.app.common.ui.activity.BaseHeadViewModelActivity;
import com.fenritor.app.common.utils.ACacheUtil;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.house.adapter.OftenUseEditAdapter;
import com.garnerix.ykq.house.adapter.OftenUseSearchContentAdapter;
import com.garnerix.ykq.house.databinding.ActivityOftenUseFunctionBinding;
import com.garnerix.ykq.house.event.ChangeFunctionEvent;
import com.garnerix.ykq.house.event.ChangeFunctionSuccessEvent;
import com.garnerix.ykq.house.fragment.OftenUseFunctionFragment;
import com.garnerix.ykq.house.presenter.HomePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OftenUseFunctionActivity extends BaseHeadViewModelActivity<ActivityOftenUseFunctionBinding, HomeTabViewModel> {
    /**
     * Pager adapter; null until the first all-functions result arrives, then replaced on each
     * reload in initViewPager.
     */
    private TabFragmentPagerAdapter adapter;
    private OftenUseEditAdapter oftenUseEditAdapter;
    private OftenUseEditAdapter oftenUseRecentAdapter;
    private OftenUseEditAdapter oftenUseSearchResultAdapter;
    private OftenUseSearchContentAdapter oftenUseSearchContentAdapter;
    /**
     * Used as a set of the current often-used module ids; the values are always empty strings and
     * only containsKey is read.
     */
    private Map<Integer, String> oftenUseMap = new HashMap<>();
    private List<Fragment> oftenUseFunctionFragmentList;
    private List<String> tabTitleList;
    private HomeFloorRequest homeFloorRequest;

    /**
     * Every function of every tab except skipped floors, flattened in tab order; startSearch scans
     * only this list, so search finds nothing until getAllFunction's result has arrived.
     */
    private List<HomeManagements> allFunctionList = new ArrayList<>();
    /**
     * Static count of often-used functions, refreshed after each often-use query; changeEditStatus
     * refuses additions once it reaches 11.
     */
    public static int oftenUseFunctionSize;

    public static void start(Context context) {
        Intent intent = new Intent(context, OftenUseFunctionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_often_use_function;
    }

    @Override
    protected HomeTabViewModel initViewModel() {
        return new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
    }

    @Override
    public void initData() {
        // Registration is needed for onChangeFunctionEvent to receive posted events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        homeFloorRequest = new HomeFloorRequest();
        homeFloorRequest.setAccount(CommonApplication.getInstance().getAccountNo());
        setHeadTitle("更多");
        setRightTxt(R.string.edit);
        setRightTxtColor(R.color.black);
        // Gaining focus swaps the main lists for the search panel; onBackOnClick swaps them back
        // and clears focus, so the next focus fires this again.
        binding.edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    binding.llContainer.setVisibility(View.GONE);
                    binding.llSearchContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shows the clear icon only while the field has text; INVISIBLE rather than GONE keeps its
        // space in the layout.
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    binding.ivSearchContentClear.setVisibility(View.VISIBLE);
                }else{
                    binding.ivSearchContentClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.ivSearchContentClear.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View view) {
                binding.edtSearch.setText("");
            }
        });
        // Reruns the search on every text change, so tapping the clear icon also empties the
        // results: startSearch clears first and returns on an empty keyword.
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                startSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action saves the keyword to history and refreshes the
                // history chips; live typing searches without saving. Returning false leaves the
                // event to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.edtSearch.getText().toString();
                    startSearch(keyword);
                    ACacheUtil.addOftenUseSearchContent(keyword);
                    initSearchContent();
                }
                return false;
            }
        });
        oftenUseEditAdapter = new OftenUseEditAdapter();
        oftenUseEditAdapter.setOnItemClickListener(new OftenUseEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeManagements homeManagements, int position, boolean isEditStatus) {
                if (isEditStatus) {
                    changeEditStatus(homeManagements);
                } else {
                    HomePresenter.jumpToPage(OftenUseFunctionActivity.this, homeManagements);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerViewOftenUse.setLayoutManager(gridLayoutManager);
        binding.recyclerViewOftenUse.setAdapter(oftenUseEditAdapter);
        binding.recyclerViewOftenUse.setNestedScrollingEnabled(false);

        oftenUseRecentAdapter = new OftenUseEditAdapter();
        oftenUseRecentAdapter.setOnItemClickListener(new OftenUseEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeManagements homeManagements, int position, boolean isEditStatus) {
                if (isEditStatus) {
                    changeEditStatus(homeManagements);
                } else {
                    HomePresenter.jumpToPage(OftenUseFunctionActivity.this, homeManagements);
                }
            }
        });
        GridLayoutManager  recentLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerViewRecent.setLayoutManager(recentLayoutManager);
        binding.recyclerViewRecent.setAdapter(oftenUseRecentAdapter);
        binding.recyclerViewRecent.setNestedScrollingEnabled(false);

        oftenUseSearchResultAdapter = new OftenUseEditAdapter();
        oftenUseSearchResultAdapter.setOnItemClickListener(new OftenUseEditAdapter.OnItemClickListener() {
            // Search results ignore the edit flag and always open the page.
            @Override
            public void onItemClick(HomeManagements homeManagements, int position, boolean isEditStatus) {
                HomePresenter.jumpToPage(OftenUseFunctionActivity.this, homeManagements);
            }
        });
        GridLayoutManager  searchLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerviewsearch.setLayoutManager(searchLayoutManager);
        binding.recyclerviewsearch.setAdapter(oftenUseSearchResultAdapter);
        binding.recyclerviewsearch.setNestedScrollingEnabled(false);

        oftenUseSearchContentAdapter = new OftenUseSearchContentAdapter();
        GridLayoutManager  searchcontentLayoutManager = new GridLayoutManager(this, 4);
        binding.recyclerviewsearchcontent.setLayoutManager(searchcontentLayoutManager);
        binding.recyclerviewsearchcontent.setAdapter(oftenUseSearchContentAdapter);
        binding.recyclerviewsearchcontent.setNestedScrollingEnabled(false);
        // Setting the text already triggers the watcher's search; the direct call then runs the
        // same search a second time.
        oftenUseSearchContentAdapter.setOnItemClickListener(new OftenUseSearchContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                binding.edtSearch.setText(content);
                startSearch(content);
            }
        });
        binding.ivSearchContentDel.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View view) {
                ACacheUtil.clearOftenUseSearchContent();
                initSearchContent();
                ToastUtil.showToast("删除成功");
            }
        });

        // Every start shows the main lists, whatever the layout declares.
        binding.llContainer.setVisibility(View.VISIBLE);
        binding.llSearchContainer.setVisibility(View.GONE);
        initSearchContent();
        // Passing true makes the often-use result chain into getAllFunction, which builds the
        // tabs.
        getOftenUserFunction(true);
    }

    /**
     * 切换编辑状态
     * @param homeManagements
     */
    private void changeEditStatus(HomeManagements homeManagements) {
        // Only additions are capped: with 11 often-used functions a not-yet-often item is refused,
        // while removing is always allowed. This runs only in edit mode, which onRightOptionClick
        // enables only once the fragment list exists.
        if (!homeManagements.getOftenUse() && oftenUseFunctionSize >= 11) {
            ToastUtil.showToast("最多添加11个应用!");
            return;
        }
        // Handled by a direct call, not via EventBus. The request is built from the item's current
        // flag, before the fragment copies are flipped below.
        ChangeFunctionEvent event = new ChangeFunctionEvent();
        event.homeManagements = homeManagements;
        onChangeFunctionEvent(event);
        int fragmentSize = oftenUseFunctionFragmentList.size();
        for (int i = 0; i < fragmentSize; i++) {
            OftenUseFunctionFragment oftenUseFunctionFragment = (OftenUseFunctionFragment) oftenUseFunctionFragmentList.get(i);
            List<HomeManagements> data = oftenUseFunctionFragment.getData();
            if (CollectionUtils.isEmpty(data)) {
                continue;
            }
            boolean isChange = false;
            int dataSize = data.size();
            // Fragments hold their own objects, matched by module id. The first match in each
            // fragment is flipped, and only fragments that changed are refreshed.
            for (int j = 0; j < dataSize; j++) {
                HomeManagements homeManagements1 = data.get(j);
                if (!Objects.equals(homeManagements1.getModuleId(), homeManagements.getModuleId())) {
                    continue;
                }
                homeManagements1.setOftenUse(!homeManagements1.getOftenUse());
                isChange = true;
                break;
            }
            if (isChange) {
                oftenUseFunctionFragment.notifyData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing token means the session is gone: post UserInfoLostEvent and close. onResume
        // repeats the check.
        if (TextUtils.isEmpty(CommonApplication.getInstance().getToken())) {
            EventBus.getDefault().post(new UserInfoLostEvent());
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recent list is re-read from the cache on every resume.
        initRecentUseFunctionData();
        if (TextUtils.isEmpty(CommonApplication.getInstance().getToken())) {
            EventBus.getDefault().post(new UserInfoLostEvent());
            finish();
        }
    }

    /**
     * Reads the cached recent list, with null treated as empty, and sets each item's often-use
     * flag from oftenUseMap. Until the first often-use result arrives, the map is empty and every
     * item shows as not often-used.
     */
    private void initRecentUseFunctionData() {
        // The adapter is created in initData; this guards calls made before that.
        if (oftenUseRecentAdapter == null) {
            return;
        }
        List<HomeManagements> recentUseFunctions = ACacheUtil.getCurrentUseFunctions();
        if(recentUseFunctions == null) {
            recentUseFunctions = new ArrayList<>();
        }
        int size = recentUseFunctions.size();
        for (int i = 0; i < size; i++) {
            HomeManagements homeManagements = recentUseFunctions.get(i);
            if (oftenUseMap.containsKey(homeManagements.getModuleId())) {
                homeManagements.setOftenUse(true);
            } else {
                homeManagements.setOftenUse(false);
            }
        }
        oftenUseRecentAdapter.setNewData(recentUseFunctions);

    }

    /**
     * Clearing first means an empty keyword or missing data leaves an empty result list. Matching
     * is a case-sensitive substring test on the module name: "pay" matches "Repay" but not "Pay".
     * The toast repeats for each keystroke that matches nothing.
     */
    private void startSearch(String keyword) {
        oftenUseSearchResultAdapter.getData().clear();
        oftenUseSearchResultAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (CollectionUtils.isEmpty(allFunctionList)) {
            return;
        }
        int size = allFunctionList.size();
        for (int i = 0; i < size; i++) {
            HomeManagements homeManagements = allFunctionList.get(i);
            if (homeManagements.getModuleName().contains(keyword)) {
                oftenUseSearchResultAdapter.addData(homeManagements);
            }
        }
        if (CollectionUtils.isEmpty(oftenUseSearchResultAdapter.getData())) {
            ToastUtil.showToast("未找到此应用");
        }
    }

    @Override
    public void onBackOnClick(View b) {
        // Back from the search panel returns to the main lists; back from the main lists closes
        // the screen.
        if(binding.llSearchContainer.getVisibility() == View.VISIBLE){
            binding.edtSearch.clearFocus();
            binding.llContainer.setVisibility(View.VISIBLE);
            binding.llSearchContainer.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed (true) and goes through the same two-step logic, so it
        // leaves search mode before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackOnClick(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The history row is hidden for a null or empty cache list, but the adapter still receives
     * that list.
     */
    private void initSearchContent() {
        List<String> searchContentList = ACacheUtil.getOftenUseSearchContent();
        if (CollectionUtils.isEmpty(searchContentList)) {
            binding.llHistory.setVisibility(View.GONE);
        } else {
            binding.llHistory.setVisibility(View.VISIBLE);
        }
        oftenUseSearchContentAdapter.setNewData(searchContentList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFunctionEvent(ChangeFunctionEvent changeFunctionEvent) {
        // Events without a function are ignored.
        if (changeFunctionEvent == null || changeFunctionEvent.homeManagements == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A function not yet often-used (null counts as not) is put first. Example: often-used ids
        // 3,7,9; toggling 5 sends "5,3,7,9".
        if (changeFunctionEvent.homeManagements.getOftenUse() == null || !changeFunctionEvent.homeManagements.getOftenUse()) {
            stringBuilder.append(changeFunctionEvent.homeManagements.getModuleId());
        }
        int size = oftenUseEditAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            HomeManagements homeManagements = oftenUseEditAdapter.getData().get(i);
            // An often-used function being toggled is left out, which removes it. Toggling 7
            // above: 3 is added, 7 skipped, then ",9" gives "3,9".
            if (changeFunctionEvent.homeManagements.getOftenUse() != null && changeFunctionEvent.homeManagements.getOftenUse() && Objects.equals(changeFunctionEvent.homeManagements.getModuleId(), homeManagements.getModuleId())) {
                continue;
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(homeManagements.getModuleId());
        }

        String accountNo = CommonApplication.getInstance().getAccountNo();
        HomeFloorRequest request = new HomeFloorRequest(accountNo, stringBuilder.toString());
        // Each call observes a new LiveData tied to this activity's lifecycle. On success the
        // often-used list is reloaded with false, which refreshes the recent flags without
        // rebuilding the tabs.
        viewModel.suFunction(request).observe(this, success -> {
            if (success) {
                CommonApplication.getInstance().showToast("成功");
                getOftenUserFunction(false);
                ChangeFunctionSuccessEvent successEvent = new ChangeFunctionSuccessEvent();
                EventBus.getDefault().post(successEvent);
            } else {
                CommonApplication.getInstance().showToast("失败");
            }
        });
    }

    @Override
    public void onRightOptionClick(View view) {
        // Edit mode can't be entered until the tab fragments exist.
        if(CollectionUtils.isEmpty(oftenUseFunctionFragmentList)){
            return;
        }
        boolean isEditStatus = false;
        // The mode is read back from the header text. When it equals the literal edit label, the
        // screen enters edit mode and shows the complete label; any other text leaves edit mode.
        if(TextUtils.equals("编辑", getRightTxt())){
            isEditStatus = true;
            setRightTxt(R.string.complete);
        }else{
            setRightTxt(R.string.edit);
        }
        if (oftenUseEditAdapter != null) {
            oftenUseEditAdapter.setEditStatus(isEditStatus);
            oftenUseEditAdapter.notifyDataSetChanged();
        }
        if (oftenUseRecentAdapter != null) {
            oftenUseRecentAdapter.setEditStatus(isEditStatus);
            oftenUseRecentAdapter.notifyDataSetChanged();
        }
        // The edit state reaches each page through the pager adapter's items.
        int fragmentCount = adapter.getCount();
        for (int i = 0; i < fragmentCount; i++) {
            OftenUseFunctionFragment oftenUseFunctionFragment = (OftenUseFunctionFragment) adapter.getItem(i);
            oftenUseFunctionFragment.setEditStatus(isEditStatus);
        }
    }

    /**
     * 获取用户常用功能
     */
    private void getOftenUserFunction(boolean isNeedAll) {
        // A null model is ignored. A null or empty list becomes an empty list, so an empty result
        // still clears the map and the grid.
        viewModel.queryFunction(homeFloorRequest).observe(this, homeFloorModel -> {

            if (homeFloorModel == null) {
                return;
            }
            if (CollectionUtils.isEmpty(homeFloorModel.getModuleManagementApp())) {
                homeFloorModel.setModuleManagementApp(new ArrayList<>());
            }
            // The map is rebuilt from scratch, so removed ids drop out.
            oftenUseMap.clear();
            int size = homeFloorModel.getModuleManagementApp().size();
            for (int i = 0; i < size; i++) {
                HomeManagements homeManagements = homeFloorModel.getModuleManagementApp().get(i);
                homeManagements.setOftenUse(true);
                oftenUseMap.put(homeManagements.getModuleId(), "");
            }
            oftenUseEditAdapter.setNewData(homeFloorModel.getModuleManagementApp());
            // The static count is read back from the adapter after setNewData.
            oftenUseFunctionSize = oftenUseEditAdapter.getData().size();
            if (isNeedAll) {
                getAllFunction();
            } else {
                initRecentUseFunctionData();
            }
        });
    }

    private void getAllFunction() {
        // This local request shadows the field of the same name.
        HomeFloorRequest homeFloorRequest = new HomeFloorRequest();
        homeFloorRequest.setAccount(CommonApplication.getInstance().getAccountNo());
        viewModel.queryService(homeFloorRequest).observe(this, (List<HomeFloorModel> homeFloorModelList) -> {
            if (homeFloorModelList == null) {
                return;
            }
            // Both lists are recreated on each result and always grow together, so index i in each
            // refers to the same floor.
            tabTitleList = new ArrayList<>();
            oftenUseFunctionFragmentList = new ArrayList<>();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            allFunctionList.clear();
            int size = homeFloorModelList.size();
            for (int i = 0; i < size; i++) {
                HomeFloorModel homeFloorModel = homeFloorModelList.get(i);
                // floor 30 gets no tab here
                if (homeFloorModel.getFloorId() == 30) {
                    continue;
                }
                tabTitleList.add(homeFloorModel.getFloorName());
                if (CollectionUtils.isEmpty(homeFloorModel.getModuleManagementApp())) {
                    homeFloorModel.setModuleManagementApp(new ArrayList<>());
                }
                int functionSize = homeFloorModel.getModuleManagementApp().size();
                for (int j = 0; j < functionSize; j++) {
                    HomeManagements homeManagements = homeFloorModel.getModuleManagementApp().get(j);
                    if (oftenUseMap.containsKey(homeManagements.getModuleId())) {
                        homeManagements.setOftenUse(true);
                    } else {
                        homeManagements.setOftenUse(false);
                    }
                    allFunctionList.add(homeManagements);
                }
                // The index passed is the fragment's position in the list, which is also its tab
                // index.
                OftenUseFunctionFragment oftenUseFunctionFragment = OftenUseFunctionFragment.newInstance(binding.viewPager, oftenUseFunctionFragmentList.size(), homeFloorModel.getModuleManagementApp());
                oftenUseFunctionFragmentList.add(oftenUseFunctionFragment);
            }
            // Runs after the loop because every flag is now set from the final map. The tabs are
            // built before the pager.
            initRecentUseFunctionData();
            initTabLayout();
            initViewPager();
        });
    }

    private void initViewPager() {
        // Keeps the tab strip in step with pager swipes; the tab listener in initTabLayout handles
        // the other direction.
        binding.viewPager.setOnPageChangeListener(new OftenUseFunctionActivity.TabLayoutOnPageChangeListener(binding.tabLayout));
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), oftenUseFunctionFragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps every page's fragment attached instead
        // of destroying it off screen.
        binding.viewPager.setOffscreenPageLimit(oftenUseFunctionFragmentList.size());
        // The Handler uses the current thread's looper. After 500 ms it selects page 0 again and
        // calls resetHeight(0).
        new Handler().postDelayed(() -> {
            binding.viewPager.setCurrentItem(0);
            binding.viewPager.resetHeight(0);
        }, 500);

    }

    private void initTabLayout() {
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color_333333), ContextCompat.getColor(this, R.color.color_f87d03));
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.color_f87d03));
        // Old tabs are removed so a reload doesn't duplicate them.
        if (binding.tabLayout.getTabCount() > 0) {
            binding.tabLayout.removeAllTabs();
        }
        int size = tabTitleList.size();
        for (int i = 0; i < size; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitleList.get(i)));
        }
        // A selected tab moves the pager and calls resetHeight with the same index. Each call of
        // this method adds another listener.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                binding.viewPager.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirrors the pager's scroll onto the tab strip. The weak reference keeps the listener from
     * holding the tab layout reachable.
     */
    public class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<TabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeping the last two states separates a user drag that settles from a settle started
            // by setCurrentItem while idle.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null) {
                // Only update the text selection if we're not settling, or we are settling after
                // being dragged
                boolean updateText = mScrollState != ViewPager.SCROLL_STATE_SETTLING ||
                        mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING;
                // Update the indicator if we're not settling after being idle. This is caused
                // from a setCurrentItem() call and will be handled by an animation from
                // onPageSelected() instead.
                boolean updateIndicator = !(mScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = mTabLayoutRef.get();
            // The position must be below the tab count, because there may be more pages than tabs.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                // Select the tab, only updating the indicator if we're not being dragged/settled
                // (since onPageScrolled will handle that).
                boolean updateIndicator = mScrollState == ViewPager.SCROLL_STATE_IDLE
                        || (mScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && mPreviousScrollState == ViewPager.SCROLL_STATE_IDLE);
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }

        /**
         * Returns both states to idle, so the next settle is treated as a programmatic one.
         */
        void reset() {
            mScrollState = ViewPager.SCROLL_STATE_IDLE;
            mPreviousScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }

}
