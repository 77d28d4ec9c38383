/*
 * RecyclerView adapter for H5Info rows, built on BaseQuickAdapter with the item_layout_h5_url
 * layout. convert shows each URL and sets two click listeners per row: one on the whole row and
 * one on its delete button. Both listeners pass the item and its current adapter position to the
 * single registered OnItemClickLisntenr, and they do nothing while no listener is set.
 */
package com.fenritor.app.common.dokit;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenritor.app.common.R;

public class H5UrlAdapter extends BaseQuickAdapter<H5Info, BaseViewHolder> {

    public OnItemClickLisntenr mOnItemClickLisntenr;

    public H5UrlAdapter() {
        // Created with no data; rows are supplied later through setNewData.
        super(R.layout.item_layout_h5_url, null);
    }

    public void setOnItemClickLisntenr(OnItemClickLisntenr onItemClickLisntenr) {
        mOnItemClickLisntenr = onItemClickLisntenr;
    }

    @Override
    protected void convert(BaseViewHolder helper, H5Info item) {
        helper.setText(R.id.tv_content,item.url);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLisntenr!=null){
                    // The position is read at click time rather than at bind time, so it can be -1
                    // for an unbound row. H5TestActivity's onDelete checks for that case.
                    mOnItemClickLisntenr.onItemClick(item,helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLisntenr!=null){
                    mOnItemClickLisntenr.onDelete(item,helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Callbacks for a row tap and for its delete button.
     */
    public interface OnItemClickLisntenr{

        void onItemClick(H5Info h5Info,int position);

        void onDelete(H5Info h5Info,int position);
    }
}
