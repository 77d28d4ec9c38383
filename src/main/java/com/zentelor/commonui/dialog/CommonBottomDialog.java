/*
 * Builds a bottom sheet with chained setters: a vertical list of text options sits above a cancel
 * row. init must run first, because it creates the dialog, inflates the layout and creates the
 * adapter. Before init, setData, show and setOnItemClickListener do nothing, while
 * withBottomButton and setBottomText use the views that init finds. An item click goes through a
 * wrapper that may dismiss the sheet before the caller's listener runs.
 */
package com.zentelor.commonui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentelor.commonui.R;

import java.util.List;

/**
 * 通用底部对话框
 */
public class CommonBottomDialog {
    private BottomSheetDialog mBottomSheetDialog;
    private CommonDialogAdapter mCommonDialogAdapter;
    /**
     * Defaults to true and is read at click time, so changing it after setOnItemClickListener
     * still takes effect.
     */
    private boolean mAutoDismissDialog=true;
    private RelativeLayout mRlBottom;
    private TextView mTvCancel;

    public CommonBottomDialog init(Context context) {
        mBottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View dialogView = View.inflate(context, R.layout.dialog_layout_common_dialog, null);
        mBottomSheetDialog.setContentView(dialogView);

        mRlBottom = dialogView.findViewById(R.id.rl_bottom);
        mTvCancel = dialogView.findViewById(R.id.tv_cancel);

        final RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCommonDialogAdapter = new CommonDialogAdapter();

        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the list skip re-measuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mCommonDialogAdapter);

        // 设置取消按钮监听事件
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the sheet; no item listener is called for the cancel row.
                mBottomSheetDialog.dismiss();
            }
        });

        return this;
    }

    public CommonBottomDialog autoDismissDialog(boolean autoDismissDialog){
        this.mAutoDismissDialog=autoDismissDialog;
        return this;
    }


    /**
     * 设置是否显示底部按钮
     */
    public CommonBottomDialog withBottomButton(int visibility){
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // whole bottom row.
        mRlBottom.setVisibility(visibility);
        return this;
    }

    public CommonBottomDialog setBottomText(String text){
        mTvCancel.setText(text);
        return this;
    }


    public CommonBottomDialog setData(List<CommonDialogInfo> list) {
        if (mCommonDialogAdapter != null) {
            // Replaces the whole list rather than appending to it.
            mCommonDialogAdapter.setNewData(list);
        }
        return this;
    }


    /**
     * 显示对话框
     */
    public CommonBottomDialog show() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.show();
        }
        return this;
    }

    public CommonBottomDialog setOnItemClickListener(final CommonDialogAdapter.OnItemClickListener onItemClickListener) {
        if (mCommonDialogAdapter != null) {
            mCommonDialogAdapter.setOnItemClickListener(new CommonDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CommonDialogInfo info) {
                    // Dismisses before calling the listener, so the listener runs while the sheet
                    // is already closing.
                    if (mAutoDismissDialog) {
                        mBottomSheetDialog.dismiss();
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(info);
                    }
                }
            });
        }
        return this;
    }

    /**
     * dismiss dialog
     */
    public void dismissDialog(){
        // The isShowing check makes a call before show, or a repeated call, do nothing.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()){
            mBottomSheetDialog.dismiss();
        }

    }
}
