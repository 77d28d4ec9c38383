/*
 * Connects the meter-reading screens to the static EnergyModel network calls. Most request methods
 * build a JSON parameter object, usually with the current account number in it. They encrypt its
 * text with the RSA public key into a CommonRequestInfo and pass it, with an anonymous
 * OnLoadListener, to the matching EnergyModel method. Replies come back through listener
 * interfaces that callers register with the setters, and each success handler forwards
 * response.getData() only to a non-null listener. Failure handling differs by method: it may
 * ignore the error, show a toast, pass null, or build a failed CheckMeterResponse. Some handlers
 * also close the shared LoadDialogMgr dialog when the request completes.
 */
package com.garnerix.ykq.energy.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.RSAEncryption;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.base.CommonbizApplication;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.net.BaseResponse;
import com.exam.commonbiz.net.CommonRequestInfo;
import com.exam.commonbiz.net.OnLoadListener;
import com.exam.commonbiz.utils.LoadDialogMgr;
import com.exam.commonbiz.utils.ToastUtil;
import com.garnerix.ykq.energy.bean.CheckMeterResponse;
import com.garnerix.ykq.energy.bean.EnergyDetailInfo;
import com.garnerix.ykq.energy.bean.FindEnergyPageResponse;
import com.garnerix.ykq.energy.bean.FindMeterTaskPageResponse;
import com.garnerix.ykq.energy.bean.MeterListCachePageResponse;
import com.garnerix.ykq.energy.bean.ReadingMeterRecordResponse;
import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;
import com.garnerix.ykq.energy.bean.UploadFileResponse;
import com.garnerix.ykq.energy.model.EnergyModel;
import com.garnerix.ykq.energy.model.IEnergyTaskFinishModel;
import com.garnerix.ykq.energy.model.IEnergyTaskOverDurationModel;
import com.garnerix.ykq.energy.model.IFindEnergyDetailModel;
import com.garnerix.ykq.energy.model.IFindEnergyPageModel;
import com.garnerix.ykq.energy.model.IFindMeterTaskPageModel;
import com.garnerix.ykq.energy.model.IFindOrgListModel;
import com.garnerix.ykq.energy.model.IFindReadingRecordModel;
import com.garnerix.ykq.energy.model.IFindTaskDetailModel;
import com.garnerix.ykq.energy.model.IGetWarningLimitModel;
import com.garnerix.ykq.energy.model.IMeterListCacheModel;
import com.garnerix.ykq.energy.model.IMeterListCachePageModel;
import com.garnerix.ykq.energy.model.IMeterTaskCacheModel;
import com.garnerix.ykq.energy.model.IReadingMeterModel;
import com.garnerix.ykq.energy.model.ITaskListCachePageModel;
import com.garnerix.ykq.energy.model.IUploadFileModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no request state between calls; its only mutable state is the listener fields. Each
 * callback reads its field when the reply arrives, so changing a listener before a reply comes in
 * sends that reply to the new listener.
 */
public class EnergyViewModel extends BaseViewModel{
    /** 请求参数加密用的 RSA 公钥 */
    private static final String ENERGY_RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";
    /**
     * Used only by the failure log in meterListCache.
     */
    private final String TAG = "EnergyViewModel";
    /**
     * Listener fields, one per kind of reply. Each stays null until its setter runs, and while it
     * is null the matching success or failure result is dropped without notice.
     */
    private IFindEnergyPageModel findEnergyPageModel;
    private IFindEnergyDetailModel findEnergyDetailModel;
    private IFindOrgListModel findOrgListModel;
    private IFindTaskDetailModel findTaskDetailModel;
    private IFindMeterTaskPageModel findMeterTaskPageModel;
    private IEnergyTaskFinishModel energyTaskFinishModel;
    private IReadingMeterModel readingMeterModel;
    private IUploadFileModel uploadFileModel;
    private IGetWarningLimitModel getWarningLimitModel;
    private IMeterTaskCacheModel meterTaskCacheModel;
    private IMeterListCacheModel meterListCacheModel;
    private IFindReadingRecordModel findReadingRecordModel;
    private IEnergyTaskOverDurationModel energyTaskOverDurationModel;
    private IMeterListCachePageModel meterListCachePageModel;
    private ITaskListCachePageModel taskListCachePageModel;

    /**
     * The setters only store the reference. Passing null detaches a listener, so later replies for
     * it are dropped.
     */
    public void setTaskListCachePageModel(ITaskListCachePageModel taskListCachePageModel) {
        this.taskListCachePageModel = taskListCachePageModel;
    }

    public void setMeterListCachePageModel(IMeterListCachePageModel meterListCachePageModel) {
        this.meterListCachePageModel = meterListCachePageModel;
    }

    public void setEnergyTaskOverDurationModel(IEnergyTaskOverDurationModel energyTaskOverDurationModel) {
        this.energyTaskOverDurationModel = energyTaskOverDurationModel;
    }

    public void setFindReadingRecordModel(IFindReadingRecordModel findReadingRecordModel) {
        this.findReadingRecordModel = findReadingRecordModel;
    }

    public void setMeterListCacheModel(IMeterListCacheModel meterListCacheModel) {
        this.meterListCacheModel = meterListCacheModel;
    }

    public void setMeterTaskCacheModel(IMeterTaskCacheModel meterTaskCacheModel) {
        this.meterTaskCacheModel = meterTaskCacheModel;
    }

    public void setGetWarningLimitModel(IGetWarningLimitModel getWarningLimitModel) {
        this.getWarningLimitModel = getWarningLimitModel;
    }

    public void setUploadFileModel(IUploadFileModel uploadFileModel) {
        this.uploadFileModel = uploadFileModel;
    }

    public void setFindMeterTaskPageModel(IFindMeterTaskPageModel findMeterTaskPageModel) {
        this.findMeterTaskPageModel = findMeterTaskPageModel;
    }

    /**
     * This listener is fed only by finishedTaskCachePage, which reports the finished-task page
     * through returnEnergyTaskFinishData.
     */
    public void setIEnergyTaskFinishModel(IEnergyTaskFinishModel energyTaskFinishModel) {
        this.energyTaskFinishModel = energyTaskFinishModel;
    }

    public void setFindEnergyPageModel(IFindEnergyPageModel findEnergyPageModel) {
        this.findEnergyPageModel = findEnergyPageModel;
    }

    public void setFindEnergyDetailModel(IFindEnergyDetailModel findEnergyDetailModel) {
        this.findEnergyDetailModel = findEnergyDetailModel;
    }

    public void setFindOrgListModel(IFindOrgListModel findOrgListModel) {
        this.findOrgListModel = findOrgListModel;
    }

    public void setFindTaskDetailModel(IFindTaskDetailModel findTaskDetailModel) {
        this.findTaskDetailModel = findTaskDetailModel;
    }

    public void setReadingMeterModel(IReadingMeterModel readingMeterModel) {
        this.readingMeterModel = readingMeterModel;
    }

    /**
     * description 分页获取能耗数据
     */
    public void findEnergyPage() {
        // Always asks for the first page, pageIndex 0, with 10 records. Callers have no way to
        // request later pages through this method.
        JSONObject object = new JSONObject();
        try {
            // The account number is read at call time, so a request built after the account
            // changes carries the new account.
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
            object.put("pageSize", 10);
            object.put("pageIndex", 0);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were put before the failure. The other request methods handle it the same way.
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        // EnergyModel receives the encrypted string, not the JSON object, so every parameter must
        // be in the object before this line runs.
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.findEnergyPage(commonRequestInfo, new OnLoadListener<FindEnergyPageResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<FindEnergyPageResponse> response) {
                // On success the listener gets the payload object, which may itself be null, and
                // never the BaseResponse wrapper.
                if (findEnergyPageModel != null) {
                    findEnergyPageModel.findEnergyPage(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            // A failure is swallowed. The listener is not called and nothing is shown, so a screen
            // waiting for this page sees no change.
            @Override
            public void onLoadFailed(String errMessage) {
            }
        });
    }

    /**
     * description 获取能耗详情
     */
    public void findEnergyDetail(String meterId) {
        JSONObject object = new JSONObject();
        try {
            // With the org.json put used here, a null meterId removes the key, so the request is
            // sent as an empty encrypted object.
            object.put("meterId", meterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.findEnergyDetail(commonRequestInfo, new OnLoadListener<EnergyDetailInfo>() {
            @Override
            public void onLoadSucessed(BaseResponse<EnergyDetailInfo> response) {
                if (findEnergyDetailModel != null) {
                    findEnergyDetailModel.findEnergyDetail(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                // A failure is shown to the user through the application toast, and the listener
                // is not told about it.
                CommonbizApplication.app.showToast(errMessage);
            }
        });
    }

    /**
     * description 享有能耗业务的项目
     */
    public void findOrgList() {
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        // The project list is passed to the listener as returned, with no sorting, filtering or
        // de-duplication.
        EnergyModel.findOrgList(commonRequestInfo, new OnLoadListener<List<OrgProjectInfo>>() {
            @Override
            public void onLoadSucessed(BaseResponse<List<OrgProjectInfo>> response) {
                if (findOrgListModel != null) {
                    findOrgListModel.findOrgList(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            // Failures are ignored, as in findEnergyPage.
            @Override
            public void onLoadFailed(String errMessage) {
            }
        });
    }

    /**
     * description 分页获取水电表任务列表
     */
    public void findMeterTaskPage(int pageIndex) {
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
            // state is fixed at 0, so the caller chooses only the page index. The page size is
            // fixed at 10.
            object.put("state", 0);
            object.put("pageSize", 10);
            object.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.findMeterTaskPage(commonRequestInfo, new OnLoadListener<FindMeterTaskPageResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<FindMeterTaskPageResponse> response) {
                if (findMeterTaskPageModel != null) {
                    findMeterTaskPageModel.findMeterTaskPage(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                // A failure is reported as a null page, so a null argument can mean the load
                // failed.
                if (findMeterTaskPageModel != null) {
                    findMeterTaskPageModel.findMeterTaskPage(null);
                }
            }
        });
    }

    /**
     * description 水电表读数
     */
    public void readingMeter(Integer taskId, String meterQuantity, String deltaPhr, String reportUrl, String remark,
            String oldRecord, String oldImg, String newRecord, String newImg, String signUrl, String abnormalCause) {

        JSONObject object = new JSONObject();
        try {
            // taskId is an Integer, so a null id is left out of the request instead of being sent.
            object.put("id", taskId);
            object.put("readerAccount", CommonApplication.getInstance().getAccountNo());
            object.put("meterQuantity", meterQuantity);
            // The deltaPhr argument goes out under the key phr. Every other argument uses the key
            // shown beside it, and any null argument leaves its key out.
            object.put("phr", deltaPhr);
            object.put("photoUrl", reportUrl);
            object.put("remark", remark);
            // The original and new quantity and photo pairs are sent alongside the main reading.
            // Readings that do not use them can pass null, which leaves those keys out.
            object.put("originalMeterQuantity", oldRecord);
            object.put("originalPhotoUrl", oldImg);
            object.put("newMeterQuantity", newRecord);
            object.put("newPhotoUrl", newImg);
            object.put("ownerConfirmUrl", signUrl);
            object.put("abnormalCause", abnormalCause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        // Replies arrive at readingMeterModel, the same listener that submitBatch uses.
        EnergyModel.readingMeter(commonRequestInfo, new OnLoadListener<CheckMeterResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<CheckMeterResponse> response) {
                if (readingMeterModel != null) {
                    readingMeterModel.readingMeter(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
                // Closes the shared loading dialog when the request completes. This method does
                // not open that dialog itself.
                LoadDialogMgr.getInstance().dismiss();
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (readingMeterModel != null) {
                    // Builds a CheckMeterResponse with isSuccess false and the error text as msg.
                    // This lets the listener handle success and failure through the single
                    // readingMeter callback.
                    CheckMeterResponse response = new CheckMeterResponse();
                    response.isSuccess=false;
                    response.msg=errMessage;
                    readingMeterModel.readingMeter(response);
                }
            }
        });
    }

    /**
     * description 批量读数上传接口
     */

    public void submitBatch(JSONArray jsonArray) {
        // The caller's array is serialized and encrypted as one string. Unlike readingMeter, no
        // account number or other field is added, so the array goes out exactly as built.
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(jsonArray.toString(), ENERGY_RSA_PUBLIC_KEY);
        // Shares readingMeterModel with readingMeter, so the callback alone cannot tell which of
        // the two calls produced a result.
        EnergyModel.submitBatch(commonRequestInfo, new OnLoadListener<CheckMeterResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<CheckMeterResponse> response) {
                if (readingMeterModel != null) {
                    readingMeterModel.readingMeter(response.getData());
                }

            }

            @Override
            public void onLoadCompleted() {
                LoadDialogMgr.getInstance().dismiss();
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                // Shows a toast before sending the synthetic failure response, unlike
                // readingMeter, which only notifies the listener.
                ToastUtil.showToast(errMessage);
                if (readingMeterModel != null) {
                    CheckMeterResponse response = new CheckMeterResponse();
                    response.isSuccess=false;
                    response.msg=errMessage;
                    readingMeterModel.readingMeter(response);
                }
            }
        });
    }

    /**
     * description 上传文件
     */
    public void uploadFile(Long taskId ,int recordType, int imgType, String imagePath, String realImgPath) {
        // Uploads the file at imagePath without the encrypted parameter step. taskId, recordType,
        // imgType and realImgPath are not sent; the callback captures them and attaches them to
        // the reply.
        EnergyModel.uploadFile(imagePath, new OnLoadListener<UploadFileResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<UploadFileResponse> response) {
                if (uploadFileModel != null) {
                    UploadFileResponse data = response.getData();
                    // Writes the task id and the caller's local image path onto the returned
                    // object so the listener can match the upload to its task and file. For
                    // example, uploadFile(12L, 1, 2, uploadPath, localPath) hands the listener
                    // record type 1, image type 2, and data with id 12 and imageLocalPath equal to
                    // localPath.
                    data.id = taskId;
                    data.imageLocalPath = realImgPath;
                    uploadFileModel.uploadFile(recordType, imgType, data);
                }
            }

            @Override
            public void onLoadCompleted() {
                LoadDialogMgr.getInstance().dismiss();
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (uploadFileModel != null) {
                    // A failure still passes recordType and imgType, with null data, so the
                    // listener can tell which image slot failed.
                    uploadFileModel.uploadFile(recordType, imgType, null);
                }
            }
        });
    }

    /**
     * description 获取预警阈值
     */
    public void getWarningLimit() {
        // Sends no parameters. The threshold arrives as a String and is passed on without parsing.
        EnergyModel.getWarningLimit(new OnLoadListener<String>() {
            @Override
            public void onLoadSucessed(BaseResponse<String> response) {
                if (getWarningLimitModel != null) {
                    getWarningLimitModel.getWarningLimit(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
                LoadDialogMgr.getInstance().dismiss();
            }

            @Override
            public void onLoadStart() {

            }

            // Failures are ignored and the listener is not called, although onLoadCompleted still
            // closes the loading dialog.
            @Override
            public void onLoadFailed(String errMessage) {

            }
        });
    }

    /** description 获取水电表任务列表 */
    public void meterTaskCache(boolean isShow){
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        // isShow is never sent to the server. The closure carries it and hands it to the listener
        // unchanged with the task list.
        EnergyModel.meterTaskCache(commonRequestInfo, new OnLoadListener<List<CheckMeterInfo>>() {
            @Override
            public void onLoadSucessed(BaseResponse<List<CheckMeterInfo>> response) {
                if (meterTaskCacheModel != null) {
                    meterTaskCacheModel.meterTaskCache(response.getData(), isShow);
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            // A failed task download is ignored, unlike meterListCache, which reports null.
            @Override
            public void onLoadFailed(String errMessage) {
            }
        });
    }

    /** description 获取水电表列表 */

    public void meterListCache() {
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        // Requests the account's meter list in one call, with no paging. meterListCachePage is the
        // paged form.
        EnergyModel.meterListCache(commonRequestInfo, new OnLoadListener<List<ElectricityWaterMeterInfo>>() {
            @Override
            public void onLoadSucessed(BaseResponse<List<ElectricityWaterMeterInfo>> response) {
                if (meterListCacheModel != null) {
                    meterListCacheModel.meterListCache(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                // Logs the error under TAG and then passes null, so the listener sees a failed
                // download as a null list.
                Log.e(TAG,"仪表数据下载失败："+errMessage);
                if (meterListCacheModel != null) {
                    meterListCacheModel.meterListCache(null);
                }
            }
        });
    }

    /** description 分页获取抄表记录 */
    public void findReadingRecord(String meterId, int pageIndex) {
        JSONObject object = new JSONObject();
        try {
            // Requests one meter's reading records 10 at a time. The caller's pageIndex picks the
            // page, and the account number is sent as well.
            object.put("meterId", meterId);
            object.put("pageSize", 10);
            object.put("pageIndex", pageIndex);
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.findReadingRecord(commonRequestInfo, new OnLoadListener<ReadingMeterRecordResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<ReadingMeterRecordResponse> response) {
                if (findReadingRecordModel != null) {
                    findReadingRecordModel.findReadingRecord(response.getData());
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (findReadingRecordModel != null) {
                    // A null result stands for a failed load, in the same way as
                    // findMeterTaskPage.
                    findReadingRecordModel.findReadingRecord(null);
                }
            }

            @Override
            public void onLoadCompleted() {
                // The dialog is closed on completion even though this method does not open it. The
                // callback methods may be declared in any order.
                LoadDialogMgr.getInstance().dismiss();
            }
        });
    }

    /** description 获取能耗任务逾期时长 */
    public void getOverDuration() {
        EnergyModel.getOverDuration(new OnLoadListener<Integer>() {
            @Override
            public void onLoadSucessed(BaseResponse<Integer> response) {
                if (energyTaskOverDurationModel != null) {
                    // The payload is a boxed Integer in whatever unit the server sends. It is
                    // passed on without conversion.
                    energyTaskOverDurationModel.returnEnergyTaskOverDuration(response.getData());
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (energyTaskOverDurationModel != null) {
                    // A failure passes a null Integer, so a listener that unboxes it to int
                    // without a null check would throw.
                    energyTaskOverDurationModel.returnEnergyTaskOverDuration(null);
                }
            }

            @Override
            public void onLoadCompleted() {
                LoadDialogMgr.getInstance().dismiss();
            }
        });
    }

    /** description 仪表分页缓存 */
    public void meterListCachePage(int pageIndex, String insertTime, String meterId) {
        // An empty or "-1" insertTime means there is no saved cursor, so both insertTime and
        // meterId become null. Because org.json removes a key put with null, neither key is sent.
        // For example, pageIndex 0 with insertTime "-1" and meterId "M7" sends only adAccount,
        // pageSize 500 and pageIndex 0.
        if (TextUtils.isEmpty(insertTime) || TextUtils.equals("-1", insertTime)) {
            insertTime = null;
            meterId = null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
            // Caching pages hold 500 records, far more than the 10-record pages used by the screen
            // lists.
            object.put("pageSize", 500);
            object.put("pageIndex", pageIndex);

            // A usable insertTime is sent together with meterId even if meterId is empty, because
            // only insertTime decides whether the cursor is kept.
            object.put("insertTime", insertTime);
            object.put("meterId", meterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.meterListCachePage(commonRequestInfo, new OnLoadListener<MeterListCachePageResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<MeterListCachePageResponse> response) {
                if (meterListCachePageModel != null) {
                    meterListCachePageModel.returnMeterListCachePage(response.getData());
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                // A failure passes null, so the caching loop can stop or retry on its own terms.
                if (meterListCachePageModel != null) {
                    meterListCachePageModel.returnMeterListCachePage(null);
                }
            }

            // Unlike the record and reading calls, the cache calls leave the loading dialog alone.
            @Override
            public void onLoadCompleted() {

            }
        });
    }

    /** description 水电表任务列表信息分页缓存 */
    public void taskListCachePage(int pageIndex, String updateTime, String meterTaskId) {
        // Follows the same cursor rule as meterListCachePage. An empty or "-1" updateTime drops
        // both updateTime and meterTaskId from the request.
        if (TextUtils.isEmpty(updateTime) || TextUtils.equals("-1", updateTime)) {
            updateTime = null;
            meterTaskId = null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
            // Uses the same 500-record page size as the meter cache.
            object.put("pageSize", 500);
            object.put("pageIndex", pageIndex);

            object.put("updateTime", updateTime);
            object.put("meterTaskId", meterTaskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.taskListCachePage(commonRequestInfo, new OnLoadListener<TaskListCachePageResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<TaskListCachePageResponse> response) {
                if (taskListCachePageModel != null) {
                    taskListCachePageModel.returnTaskListCachePage(response.getData());
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (taskListCachePageModel != null) {
                    // A failure passes null, in the same way as meterListCachePage.
                    taskListCachePageModel.returnTaskListCachePage(null);
                }
            }

            @Override
            public void onLoadCompleted() {
            }
        });
    }

    /** description 已完成任务分页查询 */
    public void finishedTaskCachePage(int pageIndex, String checkerName, String startTime, String endTime) {
        // Empty start or end dates become null so they are left out rather than sent as empty
        // strings. Each bound is checked on its own, so a search with only a start date sends
        // start alone.
        if (TextUtils.isEmpty(startTime)) startTime = null;
        if (TextUtils.isEmpty(endTime)) endTime = null;
        JSONObject object = new JSONObject();
        try {
            object.put("adAccount", CommonApplication.getInstance().getAccountNo());
            object.put("pageSize", 10);
            object.put("pageIndex", pageIndex);

            // checkerName is sent under the key param. Only the dates get the emptiness check, so
            // an empty name is sent as an empty string, while a null name is left out.
            object.put("param", checkerName);
            object.put("start", startTime);
            object.put("end", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        // Reuses the task-cache page type for the reply, but passes the result to
        // energyTaskFinishModel instead of taskListCachePageModel.
        EnergyModel.finishedTaskCachePage(commonRequestInfo, new OnLoadListener<TaskListCachePageResponse>() {
            @Override
            public void onLoadSucessed(BaseResponse<TaskListCachePageResponse> response) {
                if (energyTaskFinishModel != null) {
                    energyTaskFinishModel.returnEnergyTaskFinishData(response.getData());
                }
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed(String errMessage) {
                if (energyTaskFinishModel != null) {
                    // A null result means the finished-task query failed.
                    energyTaskFinishModel.returnEnergyTaskFinishData(null);
                }
            }

            @Override
            public void onLoadCompleted() {
            }
        });
    }

    /** description 获取抄表任务详情 */
    public void findTaskDetail(String taskId) {
        JSONObject object = new JSONObject();
        try {
            // The task id is a String here, while readingMeter takes an Integer. Either way it is
            // sent under the key id.
            object.put("id", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonRequestInfo commonRequestInfo = new CommonRequestInfo();
        commonRequestInfo.appParams = RSAEncryption.rsaEncrypt(object.toString(), ENERGY_RSA_PUBLIC_KEY);
        EnergyModel.findTaskDetail(commonRequestInfo, new OnLoadListener<CheckMeterInfo>() {
            @Override
            public void onLoadSucessed(BaseResponse<CheckMeterInfo> response) {
                if (findTaskDetailModel != null) {
                    findTaskDetailModel.findTaskDetail(response.getData());
                }
            }

            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFailed(String errMessage) {
                // A failure shows a toast through ToastUtil and does not call the listener, so a
                // screen waiting for the detail gets no callback.
                ToastUtil.showToast(errMessage);
            }
        });
    }
}
