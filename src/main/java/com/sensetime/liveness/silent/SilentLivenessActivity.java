/*
 * Drives face certification. onCreate reads the mode extra. onPostCreate checks the network and
 * initialises the liveness SDK with model files from the app's files dir. The listener's
 * onInitialized then starts detection and lets frames through. While detecting, face status
 * callbacks update the tips line, and a failure opens the error dialog. A success saves the files
 * and calls upload, which builds a VerifyRequest and an encrypted parameter string, then calls
 * faceContrast, onlyVerify or verify on the user-centre service depending on the mode. A server
 * answer closes the screen with a result; a failed request shows an error and leaves the screen
 * open.
 */
package com.sensetime.liveness.silent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenritor.app.base.event.CallBack;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.net.FenritorHttpException;
import com.fenritor.app.library.uc.user.model.FaceContrastModel;
import com.fenritor.app.library.uc.user.net.request.VerifyRequest;
import com.google.gson.Gson;
import com.sensetime.liveness.silent.util.NetworkUtil;
import com.sensetime.sample.common.idcard.quality.ResultImageHelper;
import com.sensetime.sample.common.silent.R;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Real-name certification by face (实名认证). After the liveness check the face is sent to the
 * user centre, by KEY_CERTIFICATION_STATUS:
 * "onlyVerify" (white-listed accounts) - the face alone, to certificate;
 * "faceContrast" (H5 xy.callFaceClock) - the face compared with the certified one;
 * none (from the ID-card result screen, whose extras come along) - ID card photo, number, gender
 * and nation with the face, to certificate.
 * A certification ends in SilentResultActivity (action "slient"), which stores isVerify.
 */
@Route(path = "/silent/SilentLivenessActivity")
public class SilentLivenessActivity extends AbstractSilentLivenessActivity {

    public static final String KEY_CERTIFICATION_STATUS = "KEY_CERTIFICATION_STATUS";
    public static final String STATUS_ONLY_VERIFY = "onlyVerify";
    public static final String STATUS_FACE_CONTRAST = "faceContrast";
    /**
     * Mode used when no KEY_CERTIFICATION_STATUS extra is given. It is also the only mode in which
     * upload adds the ID-card fields.
     */
    private static final String STATUS_VERIFY = "verify";

    /**
     * Passed, together with the secret and the file paths, to SilentLivenessApi.init.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    /**
     * Public key passed to RSAEncryption.rsaEncrypt when upload builds appParams.
     */
    private static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";

    /**
     * Provides ucService, whose calls upload makes.
     */
    private final SilentViewModel silentViewModel = new SilentViewModel();
    private String certificationStatus;

    private final OnLivenessListener mLivenessListener = new OnLivenessListener() {
        // Time of the last tips update, used for the 300 ms limit. It starts at 0, so the first
        // status is always shown.
        private long lastStatusUpdateTime;

        @Override
        public void onInitialized() {
            // Detection starts only once the SDK reports that it is ready. Setting the flag lets
            // onPreviewFrame pass frames on.
            SilentLivenessApi.start();
            mStartInputData = true;
        }

        @Override
        public void onFaceStatusChanged(int status, @Nullable FaceOcclusion faceOcclusion,
                                        int faceDistanceStatus, int lightStatus) {
            // Nonzero statuses are shown at most once every 300 ms, while status 0 is never held
            // back. For example, a status-1 update that comes 120 ms after the last shown one is
            // dropped, and lastStatusUpdateTime does not move.
            if ((SystemClock.elapsedRealtime() - lastStatusUpdateTime) < 300 && status != 0) {
                return;
            }
            // The checks run in order: face lost, too close, out of frame, covered, too dark, too
            // bright, too far, and otherwise detecting. Only the first match is shown.
            if (status == 1) {
                mTipsView.setText(R.string.common_tracking_missed);
            } else if (faceDistanceStatus == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (status == 2) {
                mTipsView.setText(R.string.common_tracking_out_of_bound);
            } else if (faceOcclusion != null && faceOcclusion.isOcclusion()) {
                StringBuilder occlusionStr = new StringBuilder();
                int[] occlusionStatus = {faceOcclusion.getBrowOcclusionStatus(), faceOcclusion.getEyeOcclusionStatus(),
                        faceOcclusion.getNoseOcclusionStatus(), faceOcclusion.getMouthOcclusionStatus()};
                int[] occlusionNames = {R.string.common_tracking_covered_brow, R.string.common_tracking_covered_eye,
                        R.string.common_tracking_covered_nose, R.string.common_tracking_covered_mouth};
                // Parts with status 2 are joined with the Chinese enumeration comma. For example,
                // a covered eye and mouth put the eye and mouth names, separated by 、, into the
                // covered message.
                for (int i = 0; i < occlusionStatus.length; i++) {
                    if (occlusionStatus[i] == 2) {
                        occlusionStr.append(occlusionStr.length() > 0 ? "、" : "").append(getString(occlusionNames[i]));
                    }
                }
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
            lastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(ResultCode resultCode, @Nullable byte[] serializedInfo,
                              @Nullable List<byte[]> imageData, @Nullable List<Rect> faceRectList,
                              @Nullable String videoPath, int spoofingIndex, int cloudInternalErrCode) {
            // Frames stop and the detection is marked as finished, so onDestroy skips calling
            // stop.
            mStartInputData = false;
            mIsCanceled = false;
            showError(getErrorNotice(resultCode));
        }

        @Override
        public void onSuccess(@Nullable byte[] serializedInfo, @Nullable List<byte[]> imageData,
                              @Nullable List<Rect> faceRectList, @Nullable String videoPath,
                              int spoofingIndex, int cloudInternalErrCode) {
            mStartInputData = false;
            mIsCanceled = false;
            saveDataToFile(serializedInfo, imageData);
            // Certification with the face alone needs no signed data; the others send it too.
            if (faceImgUrl == null || (!STATUS_ONLY_VERIFY.equals(certificationStatus) && faceDataUrl == null)) {
                showError(getString(R.string.common_silent_no_face_image));
                return;
            }
            upload();
        }

        @Override
        public void onOnlineCheckBegin() {
            // Frames stop while the SDK checks online, and the loading mark replaces the overlay
            // and tips.
            mStartInputData = false;
            showLoading();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; upload then uses the verify mode.
        certificationStatus = getIntent().getStringExtra(KEY_CERTIFICATION_STATUS);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without a network the SDK is not initialised at all; only the error is shown.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showError(getString(R.string.common_silent_error_no_internet_permission));
            return;
        }
        // These paths under the app's files dir are passed as they are; nothing here copies or
        // checks the files.
        File modelDir = new File(getFilesDir(), "assets");
        File license = new File(modelDir, "SenseID_Liveness_Silent_face.lic");
        File detectFile = new File(modelDir, "M_Detect_Hunter_SmallFace.model");
        File occlusionFile = new File(modelDir, "M_Align_occlusion.model");
        File silentHalfFile = new File(modelDir, "M_Liveness_Cnn_half.model");
        File antispoofFile = new File(modelDir, "M_Liveness_Antispoofing.model");
        // Any earlier SDK state is released before init.
        SilentLivenessApi.release();
        SilentLivenessApi.init(this, API_KEY, API_SECRET, license.getAbsolutePath(),
                detectFile.getAbsolutePath(), occlusionFile.getAbsolutePath(), null, silentHalfFile.getAbsolutePath(),
                antispoofFile.getAbsolutePath(), mLivenessListener);
        SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
    }

    @Override
    protected void reBegin(@Nullable ResultCode resultCode) {
        // Restarts from any state: hides loading, stops the SDK, lets frames through again, and
        // marks the detection as running before start.
        hideLoading();
        SilentLivenessApi.stop();
        mStartInputData = true;
        mIsCanceled = true;
        SilentLivenessApi.start();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText(null);
        // A null code leaves the placeholder empty; otherwise the code itself is formatted into
        // the toast.
        Toast.makeText(this, getString(R.string.common_silent_detect_again, resultCode == null ? "" : resultCode),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the face to the user centre; the request's other fields go RSA-encrypted as appParams.
     */
    private void upload() {
        // Account stored earlier in preferences; an empty string when none is stored.
        String account = (String) SPUtils.get(this, "account", "");
        String type = TextUtils.isEmpty(certificationStatus) ? STATUS_VERIFY : certificationStatus;
        VerifyRequest verifyRequest = new VerifyRequest();
        verifyRequest.setAccount(account);
        verifyRequest.setType(type);
        verifyRequest.setFaceImg(faceImgUrl);
        verifyRequest.setFaceData(faceDataUrl);
        // LinkedHashMap keeps insertion order, so the JSON lists account and type first, then the
        // ID-card fields.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("account", account);
        params.put("type", type);
        // Only the verify mode, the default, adds the ID card: its photo comes from
        // ResultImageHelper, and its number, sex and nation come from this screen's intent extras.
        if (STATUS_VERIFY.equals(type)) {
            String idCardPhoto = saveIdCardPhoto();
            // Without a scanned card no request is sent, and the error dialog offers a new
            // detection.
            if (idCardPhoto == null) {
                showError(getString(R.string.common_silent_no_id_card));
                return;
            }
            verifyRequest.setIdCardPhoto(idCardPhoto);
            verifyRequest.setIdCardNumber(getIntent().getStringExtra("extra_number"));
            // toGender turns the sex text into 1, 2 or 0.
            verifyRequest.setGender(toGender(getIntent().getStringExtra("extra_sex")));
            verifyRequest.setNation(getIntent().getStringExtra("extra_nation"));
            params.put("idCardNumber", verifyRequest.getIdCardNumber());
            params.put("gender", verifyRequest.getGender());
            params.put("nation", verifyRequest.getNation());
        }
        // The params map goes to JSON and is encrypted with RSA_PUBLIC_KEY. The request object
        // keeps the plain fields and the file paths.
        String appParams = RSAEncryption.rsaEncrypt(new Gson().toJson(params), RSA_PUBLIC_KEY);
        showLoading();
        if (STATUS_FACE_CONTRAST.equals(type)) {
            silentViewModel.ucService.faceContrast(verifyRequest, appParams, new CallBack<FaceContrastModel>() {
                @Override
                public void call(FaceContrastModel response) {
                    hideLoading();
                    // Only a response code of "1" counts as a match. A null response counts as no
                    // match.
                    boolean matched = response != null && "1".equals(response.getCode());
                    Toast.makeText(SilentLivenessActivity.this,
                            matched ? R.string.common_face_contrast_success : R.string.common_face_contrast_fail,
                            Toast.LENGTH_SHORT).show();
                    // The caller gets RESULT_OK on a match and RESULT_CANCELED otherwise. This
                    // mode opens no result screen.
                    setResult(matched ? RESULT_OK : RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onFaild(Throwable t) {
                    onUploadFailed(t);
                }
            });
            return;
        }
        CallBack<Boolean> certificateCallBack = new CallBack<Boolean>() {
            @Override
            public void call(Boolean success) {
                hideLoading();
                // A null answer counts as failure, so call(null) shows the failed result.
                showResult(Boolean.TRUE.equals(success));
            }

            @Override
            public void onFaild(Throwable t) {
                onUploadFailed(t);
            }
        };
        // onlyVerify and verify share the same callback and differ only in which service call is
        // made.
        if (STATUS_ONLY_VERIFY.equals(type)) {
            silentViewModel.ucService.onlyVerify(verifyRequest, appParams, certificateCallBack);
        } else {
            silentViewModel.ucService.verify(verifyRequest, appParams, certificateCallBack);
        }
    }

    /**
     * A refusal by the server is followed by call(false), which shows the result; a failed
     * request only reaches here and leaves the screen open for another try.
     */
    private void onUploadFailed(Throwable t) {
        hideLoading();
        String message = null;
        // Only a FenritorHttpException carries a server message. If that message is empty, or the
        // error is of any other kind, the generic upload-failed text is used.
        if (t instanceof FenritorHttpException) {
            message = ((FenritorHttpException) t).getResponse().getMsg();
        }
        showError(TextUtils.isEmpty(message) ? getString(R.string.common_silent_upload_failed) : message);
    }

    private void showResult(boolean success) {
        // The result screen is started before this one finishes, and the caller also gets
        // RESULT_OK or RESULT_CANCELED.
        Intent intent = new Intent(this, SilentResultActivity.class);
        intent.setAction("slient");
        intent.putExtra("booleanValue", success);
        startActivity(intent);
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Writes the scanned ID card (portrait side) as JPEG; null when there is none.
     */
    private String saveIdCardPhoto() {
        Bitmap frontImage = ResultImageHelper.getInstance().getFrontImage();
        // A missing or recycled bitmap can't be compressed, so null is returned and upload stops.
        if (frontImage == null || frontImage.isRecycled()) {
            return null;
        }
        File file = new File(new File(getCacheDir(), "silent_liveness"), "id_card_front.jpg");
        // The result of mkdirs is not checked; a missing folder shows up as the IOException caught
        // below.
        file.getParentFile().mkdirs();
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Written as JPEG at quality 90 on the 0–100 scale.
            frontImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 1 male, 2 female, 0 unknown. */
    private static int toGender(String sex) {
        // Only an exact match counts; null or any other text gives 0.
        if ("男".equals(sex)) {
            return 1;
        }
        if ("女".equals(sex)) {
            return 2;
        }
        return 0;
    }

    private void showLoading() {
        // The overlay and tips are hidden while the loading mark spins, and hideLoading shows both
        // again.
        mOverlayView.setVisibility(View.GONE);
        mTipsView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // A fresh animation is loaded each time and given a linear interpolator, so the rotation
        // runs at an even speed.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        mLoadingView.startAnimation(animation);
    }

    private void hideLoading() {
        // Undoes showLoading. It runs when a server answer or a failed request comes in, and
        // before a retry.
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.GONE);
        mOverlayView.setVisibility(View.VISIBLE);
        mTipsView.setVisibility(View.VISIBLE);
    }
}
