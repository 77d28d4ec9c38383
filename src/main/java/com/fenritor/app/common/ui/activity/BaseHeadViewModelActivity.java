package com.fenritor.app.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.fenritor.app.base.BaseViewModel;
import com.fenritor.app.common.R;

/**
 * BaseSkinViewModelActivity with the head bar (include_layout_activity_head): back control, title and
 * a text option on the right. A layout that includes the head as head_bar keeps its own; any
 * other layout gets one added above it.
 */
public abstract class BaseHeadViewModelActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseSkinViewModelActivity<B, VM> {

    private TextView tvHeadTitle;
    private TextView tvRightTxt;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View head = findViewById(R.id.head_bar);
        if (head == null) {
            head = addHead();
        }
        tvHeadTitle = head.findViewById(R.id.tv_title);
        tvRightTxt = head.findViewById(R.id.tv_right);
        head.findViewById(R.id.rl_back).setOnClickListener(this::onBackOnClick);
        tvRightTxt.setOnClickListener(this::onRightOptionClick);
    }

    private View addHead() {
        ViewGroup content = findViewById(android.R.id.content);
        View page = binding.getRoot();
        content.removeView(page);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        View head = getLayoutInflater().inflate(R.layout.include_layout_activity_head, column, false);
        column.addView(head);
        column.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return head;
    }

    public void setHeadTitle(String title) {
        tvHeadTitle.setText(title);
    }

    public void setRightTxt(int stringRes) {
        tvRightTxt.setText(stringRes);
        tvRightTxt.setVisibility(View.VISIBLE);
    }

    public String getRightTxt() {
        return tvRightTxt.getText().toString();
    }

    public void setRightTxtColor(int colorRes) {
        tvRightTxt.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * The head's back control; closes the screen unless a subclass does more.
     */
    public void onBackOnClick(View view) {
        finish();
    }

    /**
     * The head's right-hand option; nothing unless a subclass sets one.
     */
    public void onRightOptionClick(View view) {
    }
}
