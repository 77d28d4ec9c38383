/*
 * Exposes two bridge actions to JS pages. One is a multi-level selector launched as its own
 * activity; the other is a one- or two-wheel option picker dialog. Both answer through the
 * BridgeCallback as JSON. The selector's answer comes from a callback stored in a static field on
 * the activity class. Each picker helper wires its pick, negative-button and cancel listeners so
 * that the page receives either the selection or empty strings. toStringArray turns the JSON
 * option arrays into the String arrays the dialogs take.
 */
package com.mpaas.mriver.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ParamRequired;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.compositeui.multilevel.MultilevelSelectActivity;
import com.alipay.mobile.beehive.compositeui.multilevel.MultilevelSelectCallBack;
import com.alipay.mobile.beehive.compositeui.wheelview.picker.OptionPickerDialog;
import com.alipay.mobile.beehive.compositeui.wheelview.picker.TwoWheelOptionPickerDialog;
import com.mpaas.mriver.jsapi.util.MRResStringUtils;
import com.mpaas.mriver.resource.api.util.MRAppUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiLevelSelectBridgeExtension implements BridgeExtension {
    /**
     * The four string parameters are passed through unchanged as intent extras; list and result
     * are not parsed here, only forwarded to MultilevelSelectActivity.
     */
    @ActionFilter
    @ParamRequired
    @ThreadType(ExecutorType.UI)
    public void beehiveMultilevelSelect(@BindingParam("title") String title,
                                        @BindingParam("defaultSegmentName") String segmentName,
                                        @BindingParam("list") String list,
                                        @BindingParam("result") String result,
                                        @BindingCallback final BridgeCallback bridgeCallback) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("defaultSegmentName", segmentName);
        bundle.putString("list", list);
        bundle.putString("result", result);
        // This is the application context, not an activity, which is why FLAG_ACTIVITY_NEW_TASK is
        // added: Android requires it to start an activity from a non-activity context.
        Context context = MRAppUtil.getAppContext();

        Intent intent = new Intent(context, MultilevelSelectActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The callback lives in a static field, so each call replaces the one set by any earlier
        // call, and only the latest one receives the result.
        MultilevelSelectActivity.multilevelSelectCallBack = new MultilevelSelectCallBack() {
            @Override
            public void onSuccess(JSONArray array) {

                JSONObject result = new JSONObject();
                result.put("success", true);

                // Only the name of each selected item is kept; for example,
                // [{"name":"A","id":1},{"name":"B"}] is sent as
                // {"success":true,"result":[{"name":"A"},{"name":"B"}]}.
                List<JSONObject> arrayList = new ArrayList<JSONObject>();
                for(int i=0; i<array.size(); i++){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", array.getJSONObject(i).get("name"));
                    arrayList.add(jsonObject);
                }
                result.put("result", arrayList);
                bridgeCallback.sendJSONResponse(result);

            }

            @Override
            public void onCancel() {
                // A cancel sends only success false, with no result key.
                JSONObject result = new JSONObject();
                result.put("success", false);
                bridgeCallback.sendJSONResponse(result);
            }
        };




    }

    /**
     * Picks the dialog by whether both option arrays were given, and answers through
     * bridgeCallback when the user picks or cancels.
     */
    @ActionFilter
    @ParamRequired
    @ThreadType(ExecutorType.UI)
    public void beehiveOptionsPicker(@BindingParam("title") String title,
                                     @BindingParam("optionsOne") JSONArray optionsOne,
                                     @BindingParam("optionsTwo") JSONArray optionsTwo,
                                     @BindingParam("positiveString") String positiveString,
                                     @BindingParam("negativeString") String negativeString,
                                     @BindingParam("selectedOneIndex") int selectedOneIndex,
                                     @BindingParam("selectedTwoIndex") int selectedTwoIndex,
                                     @BindingCallback final BridgeCallback bridgeCallback,
                                     @BindingNode(Page.class) final Page page) {
        Activity activity = page.getPageContext().getActivity();
        // An empty or missing button label falls back to the localized confirm or cancel string.
        if (TextUtils.isEmpty(positiveString)) {
            positiveString = MRResStringUtils.getResString(R.string.mriverjsapi_confirm);
        }
        if (TextUtils.isEmpty(negativeString)) {
            negativeString = MRResStringUtils.getResString(R.string.mriverjsapi_cancel);
        }
        // Two-wheel mode needs both arrays; if either is missing, only optionsOne is shown, and
        // optionsTwo and selectedTwoIndex are ignored.
        if (optionsOne == null || optionsTwo == null) {
            showOptionPicker(bridgeCallback, title, positiveString, negativeString,
                    toStringArray(optionsOne), selectedOneIndex, activity);
        } else {
            showTwoWheelOptionPicker(bridgeCallback, title, positiveString, negativeString,
                    toStringArray(optionsOne), toStringArray(optionsTwo), selectedOneIndex, selectedTwoIndex, activity);
        }
    }

    /**
     * Returns null for a null or empty array instead of an empty one. Each element goes through
     * String.valueOf, so [1,"b",null] becomes {"1","b","null"}.
     */
    private static String[] toStringArray(JSONArray optionsJsonArray) {
        String[] res = null;
        if (optionsJsonArray != null && !optionsJsonArray.isEmpty()) {
            res = new String[optionsJsonArray.size()];
            for (int i = 0; i < optionsJsonArray.size(); i++) {
                res[i] = String.valueOf(optionsJsonArray.get(i));
            }
        }
        return res;
    }

    private void showOptionPicker(final BridgeCallback bridgeCallback,
                                  String title, String positiveString, String negativeString,
                                  String[] options, int selectedOneIndex,
                                  Activity activity) {
        OptionPickerDialog dialog = new OptionPickerDialog(activity, title, positiveString, negativeString, options);
        // On a pick, the page receives the chosen index and its text, for example
        // {"selectedOneIndex":2,"selectedOneOption":"c"}.
        dialog.setOnOptionPickListener(new OptionPickerDialog.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option, int index) {
                JSONObject result = new JSONObject();
                result.put("selectedOneIndex", index);
                result.put("selectedOneOption", option);
                bridgeCallback.sendJSONResponse(result);
            }
        });

        // Shared by the negative button and by a dialog cancel. Both report "" for the index and
        // the option, so the page tells a cancel apart from a pick by the empty values rather than
        // by a number.
        final Runnable onDialogCancel = new Runnable() {
            @Override
            public void run() {
                JSONObject result = new JSONObject();
                result.put("selectedOneIndex", "");
                result.put("selectedOneOption", "");
                bridgeCallback.sendJSONResponse(result);
            }
        };
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogCancel.run();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogCancel.run();
            }
        });
        // The initial wheel position is set before show so the dialog opens on it.
        dialog.setSelectedIndex(selectedOneIndex);
        dialog.show();

    }

    private void showTwoWheelOptionPicker(final BridgeCallback bridgeCallback,
                                          String title, String positiveString, String negativeString,
                                          String[] optionsOne, String[] optionsTwo,
                                          int selectedOneIndex, int selectedTwoIndex,
                                          Activity activity) {
        TwoWheelOptionPickerDialog dialog = new TwoWheelOptionPickerDialog(activity, title, positiveString, negativeString,
                optionsOne, optionsTwo);
        // A pick reports both wheels, giving the index and text of the left and right selections.
        dialog.setOnOptionPickListener(new TwoWheelOptionPickerDialog.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String optionOne, int indexOne, String optionTwo, int indexTwo) {

                JSONObject result = new JSONObject();
                result.put("selectedOneIndex", indexOne);
                result.put("selectedTwoIndex", indexTwo);
                result.put("selectedOneOption", optionOne);
                result.put("selectedTwoOption", optionTwo);
                bridgeCallback.sendJSONResponse(result);

            }
        });
        // The same cancel rule as the single picker: all four keys are sent as empty strings.
        final Runnable onDialogCancel = new Runnable() {
            @Override
            public void run() {

                JSONObject result = new JSONObject();
                result.put("selectedOneIndex", "");
                result.put("selectedTwoIndex", "");
                result.put("selectedOneOption", "");
                result.put("selectedTwoOption", "");
                bridgeCallback.sendJSONResponse(result);
            }
        };
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogCancel.run();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogCancel.run();
            }
        });
        // selectedOneIndex sets the left wheel and selectedTwoIndex the right wheel, matching
        // optionsOne and optionsTwo.
        dialog.setLeftSelectedIndex(selectedOneIndex);
        dialog.setRightSelectedIndex(selectedTwoIndex);
        dialog.show();

    }

    /**
     * The extension keeps no state, so nothing is set up here or released in onFinalized.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * No Permission object is supplied for these actions.
     */
    @Override
    public Permission permit() {
        return null;
    }
}
