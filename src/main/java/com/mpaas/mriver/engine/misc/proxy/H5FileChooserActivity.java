/*
 * Runs one file pick for DefaultWebChromeClientProxyImpl and reports the outcome as a
 * FILE_CHOOSER_RESULT local broadcast. onCreate reads the capture flag and accept types from its
 * intent, then checks camera and storage permissions. Once they are held it launches a system
 * chooser that combines a document picker with a camera intent and, unless only images are wanted,
 * camcorder and sound recorder intents. The capture intents store their output paths in
 * cameraFilePath and videoFilePath, which onActivityResult falls back on when the picker returns
 * no uri. A denied permission sends the broadcast at once and finishes.
 */
package com.mpaas.mriver.engine.misc.proxy;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.PermissionUtil;
import com.alibaba.ariver.app.api.permission.IPermissionRequestCallback;
import com.alibaba.ariver.app.api.permission.RVNativePermissionRequestProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.mpaas.mriver.engine.misc.O;

import java.io.File;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class H5FileChooserActivity extends BaseFragmentActivity {

    public static final String TAG = "H5FileChooserActivity";
    /**
     * Tags the chooser launch; onActivityResult only takes permissions and reports a result for
     * this request code.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    /**
     * request code for permissions
     */
    private static final int REQPERMISSIONS_PERMISSIONS_REQUESTCODE = 1;

    /**
     * permissions for request runtime permission
     */
    private final String[] reqPermissionsPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private String appId = null;

    /**
     * Output paths picked by createCameraIntent and createCamcorderIntent; they stay null until
     * those run and are checked in onActivityResult for a captured file.
     */
    private String videoFilePath, cameraFilePath;

    /**
     * Set from the launching intent; together with mAcceptTypes it decides in
     * createDefaultOpenableIntent whether only images plus the camera are offered.
     */
    private boolean mIsCaptureEnabled;

    private String[] mAcceptTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            appId = intent.getStringExtra("appId");
            mIsCaptureEnabled = intent.getBooleanExtra("isCaptureEnabled", false);
            mAcceptTypes = intent.getStringArrayExtra("acceptTypes");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        reqPermissions();
    }



    /**
     * Launches the chooser directly when all three permissions are already held; otherwise
     * requests them and launches from the callback only if every one was granted.
     */
    private void reqPermissions() {
        if (hasSelfPermissions(this, reqPermissionsPermissions)) {
            RVLogger.d(TAG, "get CAMERA permission success!");
            try {
                startActivityForResult(createDefaultOpenableIntent(this), FILE_CHOOSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // If no activity handles the chooser intent the error is only logged; neither a
                // result broadcast nor finish follows.
                RVLogger.e(TAG, "exception detail", e);
            }
        } else {
            PermissionUtil.requestPermissions(H5FileChooserActivity.this, reqPermissionsPermissions,
                    new IPermissionRequestCallback() {
                        @Override
                        public void onRequestPermissionResult(int permsRequestCode, String[] permissions, int[] grantResults) {
                            if (verifyPermissions(grantResults)) {
                                RVLogger.d(TAG, "get CAMERA permission success!");
                                try {
                                    startActivityForResult(createDefaultOpenableIntent(H5FileChooserActivity.this),
                                            FILE_CHOOSER_REQUEST_CODE);
                                } catch (ActivityNotFoundException e) {
                                    RVLogger.e(TAG, "exception detail", e);
                                }
                            } else {
                                // CAMERA is first in reqPermissionsPermissions, so index 0 is read
                                // as the camera result and any other denial as storage; both paths
                                // send the same deny result.
                                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                                    showDeniedForCamera();
                                } else {
                                    showDeniedForStorage();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns false at the first permission reported as PERMISSION_DENIED; an empty array yields
     * true.
     */
    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule for request results: true only if no entry is PERMISSION_DENIED, so an empty
     * grantResults array counts as granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    private void showDeniedForCamera() {
        sendPermissionDenyResult();
    }

    private void showDeniedForStorage() {
        sendPermissionDenyResult();
    }

    /**
     * sendBroadcastSync delivers to the registered receiver before returning, so the web callback
     * is answered before this activity finishes.
     */
    private void sendPermissionDenyResult() {
        Intent intent = new Intent();
        intent.setAction(DefaultWebChromeClientProxyImpl.FILE_CHOOSER_RESULT);
        intent.putExtra("fileUri", Uri.parse(""));
        LocalBroadcastManager.getInstance(ProcessUtils.getContext()).sendBroadcastSync(intent);
        finish();
    }


    /**
     * Uses ACTION_OPEN_DOCUMENT on API 19 and above, adding a read-grant flag on API 30 and above,
     * and ACTION_GET_CONTENT on older releases; CATEGORY_OPENABLE limits results to openable
     * content.
     */
    private Intent createDefaultOpenableIntent(Context context) {
        Intent i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            i = new Intent(Intent.ACTION_GET_CONTENT);
        }
        i.addCategory(Intent.CATEGORY_OPENABLE);

        if (mIsCaptureEnabled && acceptImages(mAcceptTypes)) {
            i.setType("image/*");
            Intent chooser = createChooserIntent(context, createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }else {
            i.setType("*/*");
            Intent chooser = createChooserIntent(context, createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }
    }

    /**
     * Builds an ACTION_CHOOSER titled with the mr_file_chooser string, listing the given capture
     * intents as extra initial options; the caller adds the main picker under EXTRA_INTENT.
     */
    private Intent createChooserIntent(Context context, Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, context.getString(O.string.mr_file_chooser));
        return chooser;
    }

    /**
     * Both chooser branches call this, so cameraFilePath is set on every launch, to
     * DCIM/browser-photos/<current millis>.jpg; the camera app writes the photo to the uri made
     * from that path.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriByProxy(new File(cameraFilePath)));
        return cameraIntent;
    }

    private Uri getUriByProxy(File file) {
        H5FileProviderProxy proxy = RVProxy.get(H5FileProviderProxy.class);
        Uri uri = null;
        if (proxy != null) {
            uri = proxy.getUriForFile(file);
        }
        if (uri == null) {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private Intent createCamcorderIntent() {
        Intent camcorderIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // An output path is set only on API 30 and above; below that, videoFilePath stays null and
        // no EXTRA_OUTPUT is given to the camcorder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File externalDataDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File cameraDataDir = new File(externalDataDir.getAbsolutePath() +
                    File.separator + "browser-photos");
            cameraDataDir.mkdirs();
            videoFilePath = cameraDataDir.getAbsolutePath() + File.separator
                    + System.currentTimeMillis() + ".mp4";
            camcorderIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriByProxy(new File(videoFilePath)));
        }
        return camcorderIntent;
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    protected void onDestroy() {
        RVLogger.d(TAG, "EditAvatarModActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On API 30 and above, a uri returned by a successful chooser pick may get persistable
        // read and write permission before being reported.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(resultCode == Activity.RESULT_OK && requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (data != null) {
                    Uri uri = data.getData();
                    boolean videoFilePathExists = false;
                    try {
                        // videoFilePath is null unless the camcorder intent was built on API 30 or
                        // above; new File(null) throws NullPointerException, which this catch
                        // turns into false.
                        videoFilePathExists = new File(videoFilePath).exists();
                    } catch (Exception e) {
                        RVLogger.e(TAG, "videoFilePathExists error", e);
                    }
                    // && binds tighter than ||, so permission is taken when a uri came back and no
                    // recorded video file exists, or whenever forceCheck returns true.
                    if (uri != null && !videoFilePathExists || forceCheck(uri)) {
                        // keep read and write access to the picked uri
                        int takeFlags = (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        } catch (SecurityException e) {
                            // A provider that cannot grant persistable permission throws
                            // SecurityException; it is logged and the uri is still reported below.
                            RVLogger.e(TAG, "takePersistableUriPermission error", e);
                        }
                    }
                }
            }
        }
        // Result priority: the uri returned in data first, otherwise the captured photo file if it
        // exists, otherwise the recorded video file if it exists. The photo file is also announced
        // to the media scanner.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            RVLogger.d(TAG, "onActivityResult intent " + data);
            Uri result = null;
            // A data uri counts only for RESULT_OK; a cancelled pick leaves result null.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            File resultFile = null;
            boolean resultFileExists = false;
            if (resultCode == RESULT_OK) {
                // cameraFilePath is set whenever the chooser was built, but the file exists only
                // if the camera actually saved a photo there.
                if (cameraFilePath != null) {
                    resultFile = new File(cameraFilePath);
                    resultFileExists = resultFile.exists();
                }
                if (result == null && resultFileExists) {
                    result = getUriByProxy(resultFile);
                    Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(resultFile));
                    sendBroadcast(broadcastIntent);
                }
                if (result == null && videoFilePath != null && new File(videoFilePath).exists()) {
                    result = getUriByProxy(new File(videoFilePath));
                }
            }
            // A null result is still broadcast, so the waiting receiver gets an answer for every
            // chooser result.
            if (result == null) {
                RVLogger.e(TAG, "result uri is null");
            }

            Intent intent = new Intent();
            intent.setAction(DefaultWebChromeClientProxyImpl.FILE_CHOOSER_RESULT);
            intent.putExtra("fileUri", result);

            // Sent synchronously so the receiver answers the web callback before finish below.
            LocalBroadcastManager.getInstance(ProcessUtils.getContext()).sendBroadcastSync(intent);
        }
        RVLogger.d(TAG, "onActivityResult finish");
        // Finishes for any request code, including results that did not come from the chooser.
        finish();
    }

    // asks the file provider proxy whether the uri permission should be taken
    private boolean forceCheck(Uri uri) {
        // Without a registered proxy the check is false, so only the uri-and-no-video condition
        // can take permission.
        H5FileProviderProxy proxy = RVProxy.get(H5FileProviderProxy.class);
        if (proxy != null) {
            return proxy.checkUriPermission(uri);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
        // forward the results to the native permission request proxy
        RVProxy.get(RVNativePermissionRequestProxy.class).onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private boolean acceptImages(String[] acceptTypes) {
        if (acceptTypes == null) {
            return false;
        }
        for (String acceptType : acceptTypes) {
            if (acceptType != null) {
                boolean isAcceptImage = acceptType.toLowerCase().contains("image");
                if (isAcceptImage) {
                    return true;
                }
            }
        }
        return false;
    }
}
