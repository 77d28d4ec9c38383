/*
 * Lets the user choose up to 8 shortcut modules for a "常用功能" group from grouped candidates, and
 * save the choice. functionList's first group holds the chosen items, and managementList holds the
 * groups to pick from; both are injected from the launch Intent. Each item's moduleIconState
 * decides whether its candidate cell shows a plus. Tapping plus appends that same item object to
 * the chosen group and hides its plus; tapping minus removes it and turns the plus back on for the
 * first candidate with the same id. Save joins the chosen ids with commas and sends them with the
 * stored account, finishing with RESULT_OK on success.
 */
package com.garnerix.ykq.house;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.app.base.adapter.RVBindingAdapter;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.StringUtil;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.BaseHeadViewModelActivity;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.garnerix.ykq.house.databinding.ActivityEditFunctionBinding;
import com.garnerix.ykq.house.databinding.ItemEditFunctionBinding;
import com.garnerix.ykq.house.databinding.ItemEditManagementBinding;
import com.garnerix.ykq.house.databinding.ItemEditRvBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑 常用功能
 */
@Route(path = "/home/EditFunctionActivity")
public class EditFunctionActivity extends BaseHeadViewModelActivity<ActivityEditFunctionBinding, HomeTabViewModel> {


    @Override
    protected HomeTabViewModel initViewModel() {
        // ViewModelFactory builds the HomeTabViewModel whose suFunction call performs the save.
        return new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_function;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setHeadTitle("编辑常用功能");
        initItemState();
    }

    /**
     * 初始化小图标是否显示
     */
    private void initItemState() {
        // First every candidate gets its plus icon. Then each module already in the first function
        // group has its plus turned off wherever a candidate's id matches, so it cannot be added
        // twice. Example: if the first group holds ids A and B, candidates A and B show no plus
        // and all others do.
        if (managementList!=null && managementList.size() > 0) {
            for (HomeFloorModel floorModel : managementList) {
                for (HomeManagements management : floorModel.getModuleManagementApp()) {
                    management.setModuleIconState(true);
                }
            }
        }

        if (functionList!=null && functionList.size() > 0) {
            if (functionList.get(0).getModuleManagementApp() != null &&
                    functionList.get(0).getModuleManagementApp().size() > 0) {
                for (HomeManagements management : functionList.get(0).getModuleManagementApp()) {
                    for (HomeFloorModel floorModel : managementList) {
                        for (HomeManagements management2 : floorModel.getModuleManagementApp()) {
                            if (management2.getModuleId().equals(management.getModuleId())) {
                                management2.setModuleIconState(false);
                            }
                        }
                    }
                }
            } else {
                // A first group whose item list is null or empty is replaced by a new empty group
                // titled 常用功能, so later add, remove and save steps have a list to work on.
                ArrayList<HomeManagements> homeManagements = new ArrayList<>();
                functionList.set(0, new HomeFloorModel("常用功能",homeManagements));
            }
        } else {
            // With no function list at all, a new list holding a single empty group is built.
            // Every branch here therefore leaves a group at index 0, which the click handlers and
            // save read.
            functionList = new ArrayList<>();
            ArrayList<HomeManagements> homeManagements = new ArrayList<>();
            functionList.add(new HomeFloorModel("常用功能",homeManagements));
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Closes without saving and without setting a result.
        binding.center.setOnClickListener(v -> finish());

        binding.save.setOnClickListener(v -> {
            // Joins the chosen ids in display order: ids 3, 7 and 12 give "3,7,12", and an empty
            // group gives an empty string.
            StringBuilder builder = new StringBuilder();
            for (HomeManagements management : functionList.get(0).getModuleManagementApp()) {
                if (builder.length() > 0) builder.append(",");
                builder.append(management.getModuleId());
            }

            // The account is read from preferences under "account", with an empty-string default.
            String souce = SPUtils.get(EditFunctionActivity.this, "account", "").toString();
            HomeFloorRequest homeFloorRequest=new HomeFloorRequest(souce,builder.toString());
            // The result is observed with this activity as lifecycle owner. true shows a success
            // toast and finishes with RESULT_OK; false shows a failure toast and keeps the screen
            // open for another try.
            viewModel.suFunction(homeFloorRequest)
                    .observe(this, a -> {
                        if (a) {
                            ToastUtil.show(this,"成功");
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else {
                            ToastUtil.show(this,"失败");
                        }
                    });
        });
    }

    /**
     * Outer adapters with one row per group. The minus handler refreshes managementAdapter, and
     * the plus handler refreshes functionAdapter.
     */
    private RVBindingAdapter<ItemEditRvBinding, HomeFloorModel> functionAdapter;
    private RVBindingAdapter<ItemEditRvBinding, HomeFloorModel> managementAdapter;
    /**
     * Set by the generated ARouter injector from the Intent extras; index 0 is the group being
     * edited.
     */
    List<HomeFloorModel> functionList;
    /**
     * Candidate groups; each item's moduleIconState controls its plus icon.
     */
    List<HomeFloorModel> managementList;

    @Override
    protected void initData() {
        super.initData();

        initFunctionRv();
        initManagementRv();
    }

    private void initFunctionRv() {
        // Every bind of a group row creates a fresh inner grid adapter for that row's items. A row
        // with an empty list hides its grid with INVISIBLE, so the grid's space stays reserved.
        functionAdapter = new RVBindingAdapter<ItemEditRvBinding, HomeFloorModel>(this, BR.floor) {
            @Override
            public int getLayoutId() {
                return R.layout.item_edit_rv;
            }

            @Override
            public void onBindItem(ItemEditRvBinding binding, HomeFloorModel model, int position) {
                binding.setFloor(model);
                // The remarks text appears only in the chosen list; candidate rows hide it.
                binding.remarksTv.setVisibility(View.VISIBLE);

                if (model.getModuleManagementApp() == null) {
                    return;
                }
                if (model.getModuleManagementApp().size() == 0) {
                    binding.itemRv.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    binding.itemRv.setVisibility(View.VISIBLE);
                }

                RVBindingAdapter<ItemEditFunctionBinding, HomeManagements> rvBindingAdapter = new RVBindingAdapter<ItemEditFunctionBinding, HomeManagements>(EditFunctionActivity.this, BR.managements) {
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_edit_function;
                    }

                    @Override
                    public void onBindItem(ItemEditFunctionBinding binding, HomeManagements model, int position) {
                        binding.setManagements(model);
                        //设置图标
                        if(StringUtil.hasText(model.getModuleIcon())){
                            Glide.with(EditFunctionActivity.this)
                                    .load(Constants.PIC_ADDRESS+model.getModuleIcon())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(binding.iv);
                        }

                        // Removes the item at the position captured when the cell was bound, then
                        // resets the function adapter's data.
                        binding.ivMinus.setOnClickListener(v -> {
                            functionList.get(0).getModuleManagementApp().remove(position);
                            functionAdapter.setDataList(functionList);

                            // 设置减号的小图标
                            boolean isGaiming = false;
                            for (HomeFloorModel floorModel : managementList) {
                                //如果找到了那么不在找下去
                                if (isGaiming) {
                                    break;
                                }
                                // 遍历该常用功能的所有项
                                for (HomeManagements management2 : floorModel.getModuleManagementApp()) {
                                    if (management2.getModuleId().equals(model.getModuleId())) {
                                        management2.setModuleIconState(true);
                                        //找到之后直接跳出
                                        isGaiming = true;
                                        break;
                                    }
                                }
                            }
                            // Resets the candidate adapter so the restored plus is drawn.
                            managementAdapter.setDataList(managementList);
                        });
                    }
                };
                // Four cells per grid row.
                binding.itemRv.setLayoutManager(new GridLayoutManager(CommonApplication.getInstance(), 4, RecyclerView.VERTICAL, false));
                binding.itemRv.setAdapter(rvBindingAdapter);

                rvBindingAdapter.setDataList(model.getModuleManagementApp());
            }
        };
        binding.functionRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.functionRv.setAdapter(functionAdapter);
        // Data is set only when the list is non-empty.
        if (functionList!=null && functionList.size() > 0) {
            functionAdapter.setDataList(functionList);
        }
    }

    private void initManagementRv() {
        managementAdapter = new RVBindingAdapter<ItemEditRvBinding, HomeFloorModel>(this, BR.floor) {
            @Override
            public int getLayoutId() {
                return R.layout.item_edit_rv;
            }

            @Override
            public void onBindItem(ItemEditRvBinding binding, HomeFloorModel model, int position) {
                binding.setFloor(model);
                // Candidate rows hide the remarks text.
                binding.remarksTv.setVisibility(View.GONE);
                if (model.getModuleManagementApp() == null) {
                    return;
                }
                if (model.getModuleManagementApp().size() == 0) {
                    binding.itemRv.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    binding.itemRv.setVisibility(View.VISIBLE);
                }

                RVBindingAdapter<ItemEditManagementBinding, HomeManagements> rvBindingAdapter = new RVBindingAdapter<ItemEditManagementBinding, HomeManagements>(EditFunctionActivity.this, BR.managements) {
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_edit_management;
                    }

                    @Override
                    public void onBindItem(ItemEditManagementBinding binding, HomeManagements model, int position) {
                        binding.setManagements(model);
                        //设置图标
                        if(StringUtil.hasText(model.getModuleIcon())){
                            Glide.with(EditFunctionActivity.this)
                                    .load(Constants.PIC_ADDRESS+model.getModuleIcon())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(binding.iv);
                        }
                        // The plus shows only for modules not yet chosen, as set by initItemState
                        // and the two click handlers.
                        if (model.getModuleIconState()) {
                            binding.ivPlus.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivPlus.setVisibility(View.GONE);
                        }

                        //点击加号
                        binding.ivPlus.setOnClickListener(v -> {
                            // Caps the chosen group at 8 items, so with 8 already chosen a ninth
                            // tap only shows a toast. Otherwise a candidate still marked addable
                            // is flagged as chosen and appended, as the same object, to the first
                            // function group.
                            if (functionList.get(0).getModuleManagementApp().size() >= 8){
                                ToastUtil.show(CommonApplication.getInstance(), "最多只能选择8个常用功能");
                            }else{
                                if (model.getModuleIconState()) {
                                    model.setModuleIconState(false);
                                    // Redraws just this grid cell so its plus disappears, while
                                    // the function list is reset as a whole.
                                    notifyItemChanged(position);
                                    functionList.get(0).getModuleManagementApp().add(model);
                                    functionAdapter.setDataList(functionList);
                                }
                            }
                        });
                    }
                };

                binding.itemRv.setLayoutManager(new GridLayoutManager(CommonApplication.getInstance(), 4, RecyclerView.VERTICAL, false));
                binding.itemRv.setAdapter(rvBindingAdapter);
                rvBindingAdapter.setDataList(model.getModuleManagementApp());
            }
        };

        binding.managementRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.managementRv.setAdapter(managementAdapter);
        // The candidate list is handed to the adapter as injected.
        managementAdapter.setDataList(managementList);
    }


}
