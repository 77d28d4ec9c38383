/*
 * Runs a face clock-in: camera preview frames go to the silent liveness SDK, its face status
 * callbacks become on-screen tips, and a passed check leads to building a clock-in record and
 * uploading it with the face image. onCreate reads location, project and app data from the intent,
 * the account from SPUtils, and starts an emulator check whose result arrives in findEmulator.
 * onPostCreate initialises the SDK; its onInitialized callback starts detection and sets
 * mStartInputData, the flag that gates onPreviewFrame, which failure, online check and success
 * clear and reBegin sets again. A non-null upload reply is posted on EventBus and closes the
 * screen.
 */
package com.sensetime.liveness.silent;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.base.util.PackageUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.utils.Ldentifier;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.UCService;
import com.fenritor.app.library.uc.user.model.ExceptionAppModel;
import com.fenritor.app.library.uc.user.model.FaceModel;
import com.fenritor.app.library.uc.user.net.request.ClockInDTO;
import com.fenritor.app.library.uc.user.net.request.FaceRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.sensetime.liveness.silent.util.NetworkUtil;
import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.sensetime.sample.common.silent.R;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements EmulatorCheckCallback so that EasyProtectorLib can report its findings through
 * findEmulator.
 */
public class FaceKaoQingActivity extends AbstractSilentLivenessActivity implements EmulatorCheckCallback {

    /**
     * Key and secret are handed to SilentLivenessApi.init in onPostCreate together with the
     * license file.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Extra keys that onSuccess writes into the result intent.
     */
    public static final String ARG_SDK_RESULT_CODE = "arg_sdk_result_code";
    public static final String ARG_CLOUD_INGTERNAL_CODE = "arg_cloud_internal_code";
    public static final String EXTRA_RESULT_CODE = "extra_result_code";

    /**
     * Service looked up under the name "uc"; face() sends the clock-in through it.
     */
    UCService ucService = (UCService) ServiceManager.Companion.obtain().getService("uc");

    /**
     * One request object kept for the activity's life; onSuccess fills it before each upload.
     */
    FaceRequest faceRequest = new FaceRequest();

    /**
     * SDK callbacks, registered through SilentLivenessApi.init in onPostCreate; they drive the tip
     * text, the result handling and the upload.
     */
    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        // Time of the last tip change, used to hold abnormal tips to at most one change per 300
        // ms.
        private long lastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // Detection starts only after the SDK reports it is ready; setting mStartInputData
            // then lets onPreviewFrame forward frames.
            SilentLivenessApi.start();
            mStartInputData = true;
        }

        @Override
        public void onFaceStatusChanged(int status,
                                        @Nullable FaceOcclusion faceOcclusion,
                                        int faceDistanceStatus,
                                        int lightStatus) {
            // throttle tip updates unless the face status is normal (0)
            if ((SystemClock.elapsedRealtime() - lastStatusUpdateTime) < 300
                    && status != 0) {
                return;
            }
            // Checks run in priority order, so only the first matching problem is shown: status 1
            // with lightStatus -1 shows the tracking-missed tip, not the too-dark one.
            if (status == 1) {
                mTipsView.setText(R.string.common_tracking_missed);
            } else if (faceDistanceStatus == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (status == 2) {
                mTipsView.setText(R.string.common_tracking_out_of_bound);
            } else if (faceOcclusion != null && faceOcclusion.isOcclusion()) {
                // face occlusion
                StringBuilder occlusionStr = new StringBuilder();
                // Tracks whether a label is already written, so "、" goes only between labels: eye
                // and mouth covered gives the eye label, then "、", then the mouth label.
                boolean hasBefore = false;
                // Only a part status of 2 counts as covered here.
                if (faceOcclusion.getBrowOcclusionStatus() == 2) {
                    occlusionStr.append(getString(R.string.common_tracking_covered_brow));
                    hasBefore = true;
                }
                if (faceOcclusion.getEyeOcclusionStatus() == 2) {
                    occlusionStr.append(hasBefore ? "、" : "")
                            .append(getString(R.string.common_tracking_covered_eye));
                    hasBefore = true;
                }
                if (faceOcclusion.getNoseOcclusionStatus() == 2) {
                    occlusionStr.append(hasBefore ? "、" : "")
                            .append(getString(R.string.common_tracking_covered_nose));
                    hasBefore = true;
                }
                if (faceOcclusion.getMouthOcclusionStatus() == 2) {
                    occlusionStr.append(hasBefore ? "、" : "")
                            .append(getString(R.string.common_tracking_covered_mouth));
                }

                // The joined labels are inserted into the covered-face message format.
                mTipsView.setText(getString(R.string.common_tracking_covered, occlusionStr.toString()));
            } else if (lightStatus == -1) {
                mTipsView.setText(R.string.common_light_too_dark);
            } else if (lightStatus == 1) {
                mTipsView.setText(R.string.common_light_too_bright);
            } else if (faceDistanceStatus == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else {
                mTipsView.setText(R.string.common_detecting);
            }
            // Stamped after every shown tip, normal ones included, so an abnormal status right
            // after any update waits out the 300 ms.
            lastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(ResultCode resultCode,
                              @Nullable byte[] serializedInfo,
                              @Nullable final List<byte[]> imageData,
                              @Nullable List<Rect> faceRectList,
                              @Nullable String videoPath,
                              int spoofingIndex,
                              final int cloudInternalErrCode) {

            // Frame forwarding stops so no more frames reach the SDK after a failure result.
            mStartInputData = false;
            mIsCanceled = false;
            Intent data = new Intent();
            data.putExtra("result_sdk_error_code", resultCode.name());
            data.putExtra("result_cloud_internal_error", cloudInternalErrCode);

            // Every branch shows the error notice; detect failure, timeout and hack mark the
            // result as not handled internally, and any other code marks it as handled.
            switch (resultCode) {
                case STID_E_DETECT_FAIL:
                    data.putExtra("result_info", getErrorNotice(resultCode));
                    data.putExtra("result_deal_error_inner", false);
                    showError(getErrorNotice(resultCode));
                    break;
                case STID_E_TIMEOUT:
                    data.putExtra("result_info", getErrorNotice(resultCode));
                    data.putExtra("result_deal_error_inner", false);
                    showError(getErrorNotice(resultCode));
                    break;
                case STID_E_HACK:
                    data.putExtra("result_info", getErrorNotice(resultCode));
                    data.putExtra("result_deal_error_inner", false);
                    showError(getErrorNotice(resultCode));
                    break;
                default:
                    if (resultCode == ResultCode.STID_E_API_KEY_INVALID) {
                        showError(getErrorNotice(resultCode));
                    } else {
                        showError(getErrorNotice(resultCode));
                    }
                    data.putExtra("result_deal_error_inner", true);
                    break;
            }
        }

        // Filters the given list in place down to apps whose application id occurs in one string
        // made by joining all installed package names with no separator, a substring test. The
        // list comes back unchanged when the installed list is null or empty.
        public List<ExceptionAppModel> getInstallExApps(List<ExceptionAppModel> exceptionApps) {
            List<PackageInfo> packages = PackageUtil.getInsatalledPackages(FaceKaoQingActivity.this);
            if (packages == null || packages.size() == 0) {
                return exceptionApps;
            }
            String installApps = "";
            for (PackageInfo packageInfo : packages) {
                installApps += packageInfo.packageName;
            }
            Iterator<ExceptionAppModel> iterator = exceptionApps.iterator();
            while (iterator.hasNext()) {
                if (!installApps.contains(iterator.next().getApplicationId())) {
                    iterator.remove();
                }
            }
            return exceptionApps;
        }

        @Override
        public void onSuccess(@Nullable byte[] serializedInfo,
                              @Nullable final List<byte[]> imageData,
                              @Nullable List<Rect> faceRectList,
                              @Nullable String videoPath,
                              int spoofingIndex,
                              final int cloudInternalErrCode) {

            // SDK output is written through the base class before the image at faceImgUrl is
            // decoded below.
            saveDataToFile(serializedInfo, imageData);
            mStartInputData = false;
            mIsCanceled = false;
            Intent data = new Intent();
            data.putExtra("result_deal_error_inner", false);

            // decodeFile gives null for a missing or unreadable file, and the circle then keeps
            // its old background.
            Bitmap bitmap = BitmapFactory.decodeFile(faceImgUrl);
            if(bitmap!=null){
                mCircleImg.setBackground(new BitmapDrawable(getResources(), bitmap));
            }

            // Shrinks the circle to half width and height about its own centre over 1.5 s, once;
            // setFillAfter keeps the smaller size afterwards. The preview gets an identical
            // animation just below.
            Animation animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(1500);
            animation.setRepeatCount(0);
            animation.setFillAfter(true);
            mCircleImg.startAnimation(animation);
            Animation animation2 = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation2.setDuration(1500);
            animation2.setRepeatCount(0);
            animation2.setFillAfter(true);
            mCameraPreviewView.startAnimation(animation2);

            // The first image is stored as a bitmap under a time-stamped key in SimpleImageStore,
            // so the intent carries the key and the first face rectangle instead of image bytes.
            if (imageData != null && !imageData.isEmpty()) {
                Bitmap silentImage = BitmapFactory.decodeByteArray(imageData.get(0), 0, imageData.get(0).length);
                final String key = "silent_liveness_image_" + System.currentTimeMillis();
                SimpleImageStore.getInstance().put(key, silentImage);
                data.putExtra("result_image_key", key);
                data.putExtra("result_face_rect", faceRectList.get(0));
            }
            // The flag was set to false just above, so this block always runs and every passed
            // check starts an upload.
            if (!data.getBooleanExtra("result_deal_error_inner", false)) {
                data.putExtra(EXTRA_RESULT_CODE, RESULT_OK);
                data.putExtra(ARG_SDK_RESULT_CODE, data.getStringExtra("result_sdk_error_code"));
                data.putExtra(ARG_CLOUD_INGTERNAL_CODE, data.getIntExtra("result_cloud_internal_error", 0));

                // The request carries the account, the face image path and the data file path; the
                // clock-in details go in separately as JSON.
                faceRequest.setAccount(account);
                faceRequest.setFaceImg(faceImgUrl);
                faceRequest.setImageFile(faceDataUrl);
                ClockInDTO clockInDTO = new ClockInDTO();
                clockInDTO.setSimulator(isEmulator());
                // Emulator details are attached only when isEmulator() judges the device to be an
                // emulator.
                if (isEmulator()) {
                    faceRequest.setSimulator(emulatorInfo);
                }
                clockInDTO.setAccount(account);
                clockInDTO.setDevice(Ldentifier.getDeviceID(FaceKaoQingActivity.this));
                clockInDTO.setDeviceType("android");
                // Numbers are sent as strings; with no "location" intent they become "0.0", "0.0"
                // and "0".
                clockInDTO.setLatitude(String.valueOf(latitude));
                clockInDTO.setLongitude(String.valueOf(longitude));
                clockInDTO.setPlaceId(String.valueOf(placeId));
                clockInDTO.setPunchAddress(address);
                clockInDTO.setPunchType(1);
                clockInDTO.setProjectName(projectName);
                // installMC is true and the apps are listed only for a non-empty list; a null list
                // from a missing extra gives false.
                if (exceptionAppModels != null && exceptionAppModels.size()>0) {
                    clockInDTO.setMoAPP(exceptionAppModels);
                    clockInDTO.setInstallMC(true);
                } else {
                    clockInDTO.setInstallMC(false);
                }
                // The DTO is serialized to JSON here; face() encrypts this string before sending.
                Gson gson = new Gson();
                String dtoStr = gson.toJson(clockInDTO);
                faceRequest.setClockInDTO(dtoStr);

                face(faceRequest);
            }

        }

        @Override
        public void onOnlineCheckBegin() {
            // Frame input stops while the SDK checks online, and a spinner replaces the overlay
            // and tips.
            mStartInputData = false;

            mOverlayView.setVisibility(View.GONE);
            mTipsView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(FaceKaoQingActivity.this, R.anim.anim_rotate);
            // A linear interpolator keeps the spin at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            mLoadingView.startAnimation(animation);
        }
    };

    /**
     * Clock-in details read in onCreate only for the "location" action; otherwise they stay 0 or
     * null.
     */
    double latitude;
    double longitude;
    String account;
    String address;
    String projectName;
    int placeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getAction().equals("location")) {
            latitude = intent.getDoubleExtra("latitude", 0);//纬度
            longitude = intent.getDoubleExtra("longitude", 0);//经度
            projectName = intent.getStringExtra("projectName");
            address = intent.getStringExtra("addr");
            placeId = intent.getIntExtra("placeId", 0);
            Gson gson = new Gson();
            String exceptionAppsSrt = intent.getStringExtra("exceptionApps");
            // The TypeToken carries the generic list type so Gson builds ExceptionAppModel
            // elements; a missing extra yields null, which replaces the empty default list.
            exceptionAppModels = gson.fromJson(exceptionAppsSrt, new TypeToken<List<ExceptionAppModel>>() {
            }.getType());
        }
        // Stored account, or an empty string if none has been saved.
        account = (String) SPUtils.get(this, "account", "");
        SPUtils.get(this, "", "");
        // The check reports through findEmulator; until it is called, emulatorInfo stays empty and
        // isEmulator() returns false.
        EasyProtectorLib.checkIsRunningInEmulator(this, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //check network
        if (!NetworkUtil.isNetworkConnected(this)) {
            Intent data = new Intent();
            data.putExtra("result_deal_error_inner", true);
            showError(getString(R.string.common_silent_error_no_internet_permission));
            setResult(22, data);
            finish();
            return;
        }
        //初始化model和授权文件
        File modelDir = new File(getFilesDir(), "assets");

        String apiKey = API_KEY;
        String apiSecret = API_SECRET;

        File license = new File(modelDir, "SenseID_Liveness_Silent_face.lic");

        File detectFile = new File(modelDir, "M_Detect_Hunter_SmallFace.model");

        File occlusionFile = new File(modelDir, "M_Align_occlusion.model");

        File silentHalfFile = new File(modelDir, "M_Liveness_Cnn_half.model");

        File antispoofFile = new File(modelDir, "M_Liveness_Antispoofing.model");
        // Releases any earlier SDK state before init; init later calls back onInitialized, which
        // starts detection.
        SilentLivenessApi.release();
        SilentLivenessApi.init(this, apiKey, apiSecret, license.getAbsolutePath(),
                detectFile.getAbsolutePath(), occlusionFile.getAbsolutePath(), null, silentHalfFile.getAbsolutePath(),
                antispoofFile.getAbsolutePath(), mLivenessListener);
        SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
    }

    @Override
    public void onPreviewFrame(final byte[] nv21, Camera camera) {
        // Frames that arrive before onInitialized or after a result are dropped.
        if (!mStartInputData) {
            return;
        }


        int width = mSenseCamera.getPreviewSize().getWidth();
        int height = mSenseCamera.getPreviewSize().getHeight();
        // The frame goes in with the preview size, the overlay mask converted to picture
        // coordinates and the camera rotation.
        SilentLivenessApi.inputData(nv21, PixelFormat.NV21,
                new Size(width, height),
                mCameraPreviewView.convertViewRectToPicture(mOverlayView.getMaskBounds()), true,
                mSenseCamera.getRotationDegrees());
    }

    @Override
    protected void reBegin(@Nullable ResultCode resultCode) {

        // Hides the spinner that onOnlineCheckBegin started.
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }

        // Stops and restarts the SDK for a fresh attempt, then re-enables frame input.
        SilentLivenessApi.stop();
        mStartInputData = true;
        mIsCanceled = true;
        SilentLivenessApi.start();

        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText(null);


        // The retry message shows the result code, or an empty string when none is given.
        Toast.makeText(this,
                getString(R.string.common_silent_detect_again,
                        resultCode == null ? "" : resultCode),
                Toast.LENGTH_SHORT).show();
    }


    /**
     * 发起签到请求
     *
     * @param faceRequest
     */
    private void face(FaceRequest faceRequest) {
        // Public key used to encrypt the clock-in JSON.
        String rsaPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";
        String clockInDTOStr = faceRequest.getClockInDTO();
        // Only the clock-in JSON is encrypted; the service receives the request object together
        // with this ciphertext.
        String clockInDTOEncrypt = RSAEncryption.rsaEncrypt(clockInDTOStr, rsaPublicKey);
        ucService.face(faceRequest, clockInDTOEncrypt, new CallBack<FaceModel>() {
            @Override
            public void call(FaceModel response) {
                // A null response leaves the screen open with no message; a non-null one goes to
                // EventBus subscribers and closes this screen.
                if (response != null) {
                    EventBus.getDefault().post(response);
                    FaceKaoQingActivity.this.finish();
                }
            }

            @Override
            public void onFaild(Throwable exception) {
                // On failure the screen stays open and shows the upload-failed notice.
                showError(getString(R.string.common_silent_upload_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the scale animations that onSuccess started on the preview and the circle.
        super.onDestroy();
        if (mCameraPreviewView != null) {
            mCameraPreviewView.clearAnimation();
        }

        if (mCircleImg != null) {
            mCircleImg.clearAnimation();
        }
    }

    /**
     * Apps supplied by the launching intent; onSuccess lists them and sets installMC when the list
     * is non-empty.
     */
    List<ExceptionAppModel> exceptionAppModels = new ArrayList<>();
    /**
     * Emulator report from findEmulator; empty means no report yet.
     */
    public String emulatorInfo = "";

    /**
     * 加固 模拟器检测回调
     *
     * @param str 模拟器信息
     */
    @Override
    public void findEmulator(String str) {
        // Stored for isEmulator() and, when that judges an emulator, for the upload.
        emulatorInfo = str;
    }

    public boolean isEmulator() {
        // No report means not an emulator.
        if (TextUtils.isEmpty(emulatorInfo)) {
            return false;
        }
        // A report mentioning suspectCount counts as an emulator only if its last character,
        // parsed as a number, is 2 or more: ending in 3 gives true, ending in 1 gives false. Only
        // that one character is read.
        if (emulatorInfo.contains("suspectCount")) {
            //疑似次数
            int num = Integer.parseInt(emulatorInfo.substring(emulatorInfo.length() - 1, emulatorInfo.length()));
            return num >= 2;
        }
        // Any other non-empty report is treated as an emulator.
        return true;
    }

}
