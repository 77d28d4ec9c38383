/*
 * Lets the user pick one project from a single-choice list and return its name, and also offers a
 * button that opens city selection. start launches it for a result under request code 10000, which
 * the second registration step maps to its project field. initData wires the back button, the list
 * and its tap handler, and the change-city button, then appends ten generated entries. Selection
 * works like the post picker: clear every flag, check the tapped row, refresh, return the name and
 * finish.
 */
package com.garnerix.ykq.user.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.bean.ProjectInfo;
import com.garnerix.ykq.user.core.ui.adapter.SelectProjectAdapter;
import com.garnerix.ykq.user.databinding.ActivitySelectProjectBinding;

/**
 * @ClassName SelectProjectActivity
 * @Description 选择项目界面
 */
public class SelectProjectActivity extends BaseActivity<BaseViewModel, ActivitySelectProjectBinding> {

    private SelectProjectAdapter mSelectProjectAdapter;

    public static void start(Context context) {
        // The context must be an Activity for the cast below; the caller receives the chosen name
        // in onActivityResult under 10000.
        Intent intent = new Intent(context, SelectProjectActivity.class);
        ((Activity) context).startActivityForResult(intent, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_project;
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("选择项目");
        binding.headBar.rlLeft.setOnClickListener(v -> finish());
        mSelectProjectAdapter = new SelectProjectAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(mSelectProjectAdapter);
        mSelectProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped row is set, so exactly one row is
                // checked at a time.
                int size = mSelectProjectAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    mSelectProjectAdapter.getData().get(i).checked = false;
                }
                mSelectProjectAdapter.getData().get(position).checked = true;
                // Redraws every row so the previously checked one loses its mark as well.
                mSelectProjectAdapter.notifyDataSetChanged();
                // The tapped name goes back to the registration step in the "data" extra.
                setResult(RESULT_OK, new Intent().putExtra("data", mSelectProjectAdapter.getData().get(position).name));
                finish();
            }
        });
        binding.tvChangeCity.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // City choice is handed off to SelectCityActivity.start; this class has no
                // onActivityResult of its own.
                SelectCityActivity.start(context);
            }
        });
        // Names are the index plus a fixed suffix, giving ten entries numbered 0 to 9 in order.
        for (int i = 0; i < 10; i++) {
            ProjectInfo projectInfo = new ProjectInfo();
            projectInfo.name = i + "-示例项目";
            mSelectProjectAdapter.addData(projectInfo);
        }
    }
}
