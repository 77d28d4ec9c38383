/*
 * Lets the user pick one post from a single-choice vertical list and hands the picked name back to
 * the screen that opened it. start launches it for a result under request code 10001, which the
 * second registration step maps to its post field. initData sets up the header, adapter and tap
 * handler, then appends ten generated entries. A tap clears every checked flag, marks the tapped
 * row, returns its name and finishes.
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
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.bean.ProjectInfo;
import com.garnerix.ykq.user.core.ui.adapter.SelectProjectAdapter;
import com.garnerix.ykq.user.databinding.ActivitySelectPostBinding;

/**
 * @ClassName SelectPostActivity
 * @Description 选择岗位界面
 */
public class SelectPostActivity extends BaseActivity<BaseViewModel, ActivitySelectPostBinding> {

    private SelectProjectAdapter mSelectProjectAdapter;

    public static void start(Context context) {
        // The context must be an Activity or the cast below throws ClassCastException; the result
        // comes back to that activity's onActivityResult under 10001.
        Intent intent = new Intent(context, SelectPostActivity.class);
        ((Activity) context).startActivityForResult(intent, 10001);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_post;
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("选择岗位");
        binding.headBar.rlLeft.setOnClickListener(v -> finish());
        mSelectProjectAdapter = new SelectProjectAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(mSelectProjectAdapter);
        mSelectProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is reset before the tapped one is set, so after
                // tapping row 1 and then row 3 only row 3 stays checked.
                int size = mSelectProjectAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    mSelectProjectAdapter.getData().get(i).checked = false;
                }
                mSelectProjectAdapter.getData().get(position).checked = true;
                // A full refresh is used because the previously checked row, wherever it is, must
                // also redraw as unchecked.
                mSelectProjectAdapter.notifyDataSetChanged();
                // The tapped name goes back to the registration step in the "data" extra.
                setResult(RESULT_OK, new Intent().putExtra("data", mSelectProjectAdapter.getData().get(position).name));
                finish();
            }
        });

        // Names are the index followed by a fixed suffix, so entries run from 0 to 9; each addData
        // appends to the end of the list.
        for (int i = 0; i < 10; i++) {
            ProjectInfo projectInfo = new ProjectInfo();
            projectInfo.name = i + "-保洁员";
            mSelectProjectAdapter.addData(projectInfo);
        }
    }
}
