package com.garnerix.ykq.house.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.exam.commonbiz.net.BaseResponseKnowledgeLibrary;
import com.exam.commonbiz.net.XApiNews;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.house.api.HomeNewsApiService;
import com.garnerix.ykq.house.bean.KnowledgeLibraryInfo;
import com.garnerix.ykq.house.model.IKnowledgeLibrary;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the e-learning courses of the signed-in account for the knowledge-library tab.
 */
public class KnowledgeLibraryPresenter {

    /**
     * The tab shows three courses and links the rest.
     */
    private static final String COURSE_SIZE = "3";

    private IKnowledgeLibrary iKnowledgeLibrary;

    public void setIKnowledgeLibrary(IKnowledgeLibrary iKnowledgeLibrary) {
        this.iKnowledgeLibrary = iKnowledgeLibrary;
    }

    /**
     * The answer arrives on the main thread. A failed request or an empty envelope hands null to
     * the view.
     */
    public void getKnowledgeLibrary() {
        String token = CommonApplication.getInstance().getToken();
        // The e-learning site takes the part after "&" of a compound token, as in
        // HostUtil.getKnowledgeUrl.
        if (!TextUtils.isEmpty(token) && token.contains("&")) {
            token = token.split("&")[1];
        }
        XApiNews.get(HomeNewsApiService.class)
                .getKnowledgeLibrary(CommonApplication.getInstance().getAccountNo(), token, COURSE_SIZE)
                .enqueue(new Callback<BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>>> call,
                                           Response<BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>>> response) {
                        BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>> body = response.body();
                        returnKnowledgeLibrary(body == null ? null : body.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>>> call, Throwable t) {
                        Log.d("KnowledgeLibrary", "请求失败：" + t);
                        returnKnowledgeLibrary(null);
                    }
                });
    }

    private void returnKnowledgeLibrary(List<KnowledgeLibraryInfo> knowledgeLibraryInfos) {
        if (iKnowledgeLibrary != null) {
            iKnowledgeLibrary.returnKnowledgeLibrary(knowledgeLibraryInfos);
        }
    }
}
