/*
 * Declares a Retrofit interface with two GET calls, each returning a Call that the caller must
 * enqueue or execute. The news call's body is read as a BaseResponseNews of HomeNewsInfo items,
 * and the course call's body as a BaseResponseKnowledgeLibrary of KnowledgeLibraryInfo items.
 */
package com.garnerix.ykq.house.api;

import com.exam.commonbiz.net.BaseResponseKnowledgeLibrary;
import com.exam.commonbiz.net.BaseResponseNews;
import com.garnerix.ykq.house.bean.HomeNewsInfo;
import com.garnerix.ykq.house.bean.KnowledgeLibraryInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HomeNewsApiService {

    /**
     * Only this request carries the urlname header. Every query value, page numbers included, is
     * passed as a String, and Retrofit leaves out any query whose value is null.
     */
    @Headers({"urlname:news"})
    @GET("/km/xiaoxinext/data.do")
    Call<BaseResponseNews<List<HomeNewsInfo>>> getNewsTab(@Query("method") String method, @Query("token") String token,
                                                          @Query("loginname") String loginname, @Query("type") String type,
                                                          @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("/api/student/butler-app/courses-up")
    Call<BaseResponseKnowledgeLibrary<List<KnowledgeLibraryInfo>>> getKnowledgeLibrary(@Query("adAccount") String adAccount, @Query("token") String token,
                                                          @Query("size") String size);

}
