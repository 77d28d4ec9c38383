/*
 * Lets a tester type or scan a URL and open it in the web view activity through ARouter, while
 * keeping a history of typed URLs. initData wires the title-bar scan, the shortcut buttons that
 * append text to the input field, the jump button and the history RecyclerView. It then loads
 * saved URLs from ACache into mH5InfoList and hands that list to the adapter. checkData appends
 * each newly typed URL unless it is already listed, and back() writes the list to the cache again.
 * Scanned URLs are opened but never recorded.
 */
package com.fenritor.app.common.dokit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.common.R;
import com.fenritor.app.common.databinding.ActivityH5TestBinding;
import com.fenritor.app.common.utils.QrcodeScanUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.cache.ACache;
import com.zentelor.commonui.titlebar.OnTitleBarListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class H5TestActivity extends BaseActivity<BaseViewModel, ActivityH5TestBinding> {

    /**
     * Cache key for the history, stored as a JSON array of URL strings in list order.
     */
    public final String H5_URL_LIST = "h5_url_list";

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because Android needs it when the caller is not an activity,
     * as with the Context a kit's onClick receives.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, H5TestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private H5UrlAdapter mH5UrlAdapter;

    /**
     * History entries in display order: filled from the cache in initData, appended by checkData
     * and serialized by back().
     */
    public List<H5Info> mH5InfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_test;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // A null scan result does nothing. Any other result is opened through its
                // toString() and is not added to the history.
                QrcodeScanUtil.scan(H5TestActivity.this, (resultCode, result) -> {
                    if (result == null) {
                        return;
                    }
                    ARouter
                            .getInstance()
                            .build("/webview/X5WebViewActivity")
                            .withString("webUrl", result.toString())
                            .withString("webUrlTitle", "本地测试")
                            .navigation();
                });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        binding.btnHttp.setOnClickListener(v -> {
            addTextData("http://");
        });
        binding.btn192.setOnClickListener(v -> {
            addTextData("192.168.");
        });
        binding.btnDian.setOnClickListener(v -> {
            addTextData(".");
        });
        binding.btnJing.setOnClickListener(v -> {
            addTextData("#");
        });
        binding.btnXie.setOnClickListener(v -> {
            addTextData("/");
        });

        binding.tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.edtContent.getText().toString();
                // An empty field shows a toast, and nothing is opened or recorded.
                if (TextUtils.isEmpty(content)) {
                    showCenterToast("请输入网址");
                    return;
                }

                // The page is opened before the URL is recorded, so a URL is saved even if the web
                // page fails to load.
                ARouter
                        .getInstance()
                        .build("/webview/X5WebViewActivity")
                        .withString("webUrl", content)
                        .withString("webUrlTitle", "本地测试")
                        .navigation();

                H5Info h5Info = new H5Info();
                h5Info.url = content;

                checkData(h5Info);
            }
        });

        mH5UrlAdapter = new H5UrlAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mH5UrlAdapter);
        binding.recyclerView.setNestedScrollingEnabled(true);
        mH5UrlAdapter.setOnItemClickLisntenr(new H5UrlAdapter.OnItemClickLisntenr() {
            @Override
            public void onItemClick(H5Info h5Info, int position) {
                // The field is cleared first so that addTextData replaces the text with the tapped
                // URL instead of appending to it.
                binding.edtContent.setText("");
                addTextData(h5Info.url);
            }

            @Override
            public void onDelete(H5Info h5Info, int position) {
                // getAdapterPosition can be negative when the row is no longer bound, so such
                // deletes are ignored.
                if (position >= 0) {
                    mH5UrlAdapter.remove(position);
                }
            }
        });

        if (ACache.get(context).getAsJSONArray(H5_URL_LIST) != null) {
            JSONArray jsonArray = ACache.get(context).getAsJSONArray(H5_URL_LIST);
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    H5Info h5Info = new H5Info();
                    // Each cached string becomes one H5Info, kept in the stored order.
                    h5Info.url = jsonArray.optString(i);
                    mH5InfoList.add(h5Info);
                }
            }
        }

        // Called after loading, so on a first run with no cache the adapter receives an empty
        // list.
        mH5UrlAdapter.setNewData(mH5InfoList);
    }

    /**
     * Appends to the current text, moves the cursor to the end, and shows the clear icon.
     */
    private void addTextData(String content) {
        binding.edtContent.setText(binding.edtContent.getText().toString() + content);
        binding.edtContent.setSelection(binding.edtContent.getText().length());
        binding.edtContent.setClearIconVisible(true);
    }

    /**
     * Empty URLs are skipped. Otherwise a linear, null-safe TextUtils.equals scan looks for a
     * match. For example, with history [a, b], entering b changes nothing, while entering c gives
     * [a, b, c] and refreshes the adapter.
     */
    private void checkData(H5Info h5Info) {
        if (TextUtils.isEmpty(h5Info.url)) {
            return;
        }
        boolean flag = true;

        int size = mH5InfoList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(mH5InfoList.get(i).url,h5Info.url)) {
                flag = false;
                break;
            }
        }

        if (flag) {
            mH5InfoList.add(h5Info);
            mH5UrlAdapter.notifyDataSetChanged();
        }
    }

    /**
     * History is saved only when leaving through back(). An empty list is written as an empty
     * array, replacing the array that was saved before.
     */
    @Override
    public void back() {
        // URLs are copied in list order into a fresh JSONArray that replaces the cached value, and
        // the activity finishes afterwards.
        if (mH5InfoList != null) {
            JSONArray jsonArray = new JSONArray();
            int size = mH5InfoList.size();
            for (int i = 0; i < size; i++) {
                jsonArray.put(mH5InfoList.get(i).url);
            }
            ACache.get(context).put(H5_URL_LIST, jsonArray);
        }
        finish();
    }
}
