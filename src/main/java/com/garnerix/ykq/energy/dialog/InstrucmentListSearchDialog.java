/*
 * Builds and shows a full-width popup list of SearchInstrucmentListInfo options directly below
 * ll_status, with the entry whose id equals currentId marked as checked. Tapping an item makes it
 * the only checked entry, reports its position and object through
 * OnDialogClickListener.onItemClick, and then closes the popup. Tapping view_bottom also closes
 * it, and every dismissal calls onDialogDismiss. The preselection writes the checked flag on the
 * caller's own objects in tabDatas.
 */
package com.garnerix.ykq.energy.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenritor.app.common.utils.CollectionUtils;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.garnerix.ykq.energy.adapter.InstrucmentListSearchAdapter;
import com.garnerix.ykq.energy.bean.SearchInstrucmentListInfo;
import com.garnerix.ykq.house.R;

import java.util.List;

public class InstrucmentListSearchDialog {

    public  void init(Context context,
                       LinearLayout ll_status,
                       List<SearchInstrucmentListInfo> tabDatas,
                       String currentId,
                       OnDialogClickListener onDialogClickListener) {
        View popuView = View.inflate(context, R.layout.dialog_layout_instrucment_list_search, null);
        popuView.setFocusable(true);
        popuView.measure(0, 0);
        popuView.getMeasuredWidth();
        popuView.getMeasuredHeight();
        // The width fills the parent and the height wraps the list.
        PopupWindow popupWindow = new PopupWindow(popuView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches do not dismiss the popup, so view_bottom or an item tap closes it.
        popupWindow.setOutsideTouchable(false);
        View view_bottom = popuView.findViewById(R.id.view_bottom);

        RecyclerView recyclerview = popuView.findViewById(R.id.recyclerview);
        InstrucmentListSearchAdapter instrucmentListSearchAdapter = new InstrucmentListSearchAdapter();
        instrucmentListSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every checked flag before setting the tapped one, so at most one entry is
                // checked after a tap.
                int size = instrucmentListSearchAdapter.getData().size();
                for (int i=0;i<size;i++){
                    instrucmentListSearchAdapter.getData().get(i).checked=false;
                }
                instrucmentListSearchAdapter.getData().get(position).checked = true;
                instrucmentListSearchAdapter.notifyDataSetChanged();

                // Without a listener the check mark still moves, but the popup stays open.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onItemClick(position,instrucmentListSearchAdapter.getData().get(position));
                    if (popupWindow != null &&popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(instrucmentListSearchAdapter);
        recyclerview.setNestedScrollingEnabled(true);

        if (!CollectionUtils.isEmpty(tabDatas)) {
            for (int i=0;i<tabDatas.size();i++){
                SearchInstrucmentListInfo workOrderStatusInfo = tabDatas.get(i);
                // Only the first entry matching currentId is marked, and flags already set on
                // other entries are left as they are. A null currentId matches only a null id.
                if (TextUtils.equals(workOrderStatusInfo.id, currentId)) {
                    workOrderStatusInfo.checked = true;
                    break;
                }
            }
        }

        instrucmentListSearchAdapter.setNewData(tabDatas);

        view_bottom.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Fires for every dismissal, including the one after an item tap, so in that case
        // onDialogDismiss follows onItemClick.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogDismiss();
                }
            }
        });

        int[] location = new int[2];
        ll_status.getLocationOnScreen(location);
        // Anchors the popup's top-left corner just below ll_status.
        popupWindow.showAsDropDown(ll_status);

        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
    }


    /**
     * Receives the tapped position and option, and then a dismissal notice whenever the popup
     * closes.
     */
    public interface OnDialogClickListener {
        void onItemClick(int position, SearchInstrucmentListInfo instrucmentListSearchInfo);//点击pop
        void onDialogDismiss();
    }
}
