/*
 * Runs a Chromium-style child process service, reached by reflection, inside an Android service
 * whose subclass supplies the settings, context, Service and library file. In a normal process,
 * onCreate loads the SDK from a file, builds the inner ChildProcessService through a static
 * factory and calls its onCreate. In an isolated process that work waits until onBind. There,
 * loadMYDexAndLibrary asks a binder carried in the bind intent for dex and native library file
 * descriptors, builds an in-memory class loader, loads each library by descriptor, creates the
 * inner service and reports success or failure back over that binder. onBind and onDestroy forward
 * through the shared fields mInnerService, mInnerServiceClz and mTraceEventHostClz.
 */
package com.alipay.mywebview.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.system.Os;
import android.system.OsConstants;

import com.alipay.mywebview.sdk.setup.ClassLoaderPatcher;
import com.alipay.mywebview.sdk.setup.MYWebViewLog;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings;

import dalvik.system.InMemoryDexClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class MYSandboxedProcessService {

    private static final String TAG = "MYSandboxedProcessService";

    /**
     * Status values written as the payload of the PRE_CONNECTION_CODE_LOAD_LIB_STATUS transaction.
     */
    private static final int LOAD_LIB_FAILED = 0;
    private static final int LOAD_LIB_SUCCESS = 1;

    /**
     * Transaction codes for the pre-connection binder. loadMYDexAndLibrary sends them in this
     * order: dex descriptors, library descriptors, library names, then the load status.
     */
    private static final int PRE_CONNECTION_CODE_DEX_FD = 0;
    private static final int PRE_CONNECTION_CODE_SO_FD = 1;
    private static final int PRE_CONNECTION_CODE_SO_PATH = 2;
    private static final int PRE_CONNECTION_CODE_LOAD_LIB_STATUS = 3;

    /**
     * Bind intent extra that holds the pre-connection binder used on the isolated path.
     */
    private static final String EXTRA_BIND_TO_PRE_CONNECTION =
            "org.chromium.base.process_launcher.extra.pre_connection";
    public static final String EXTRA_SDK_BUNDLE =
            "org.chromium.base.process_launcher.extra.sdkBundle";

    /**
     * The inner service object, created by the factory's create. It stays null until creation
     * succeeds and is set back to null by onDestroy.
     */
    private Object mInnerService;
    private Class<?> mInnerServiceClz;
    /**
     * Class whose static initBinder receives each bind intent before the intent is passed to the
     * inner service.
     */
    private Class<?> mTraceEventHostClz;

    private MYWebViewSetupSettings mSetupSettings;
    /**
     * Set once in onCreate. When true, loading is left to onBind, because the code and libraries
     * arrive as descriptors through the bind intent.
     */
    private boolean mIsIsolate;

    public void onCreate() {
        mIsIsolate = IsolateUtils.isIsolate();

        mSetupSettings = createSetupSettings();
        // The log proxy is installed before any other step, so the rest of setup logs through it.
        MYWebViewLog.setProxy(mSetupSettings.LOG_PROXY);
        MYWebViewLog.d(TAG, "onCreate " + getClass().getName() + " isIsolate " + mIsIsolate);
        // Isolated processes stop here and leave all class loading to the first onBind.
        if (mIsIsolate) {
            return;
        }

        MYWebViewSdkLoader loader = new MYWebViewSdkLoader(getApplicationContext());
        File libFile = getLibFile();
        try {
            ClassLoader cl = loader.loadInChildProcess(libFile, mSetupSettings);
            mInnerServiceClz = cl.loadClass(
                    "org.chromium.base.process_launcher.ChildProcessService");
            Class<?> clz = cl.loadClass("com.alipay.mywebview.core.service.ChildProcessServiceFactory");
            mTraceEventHostClz = cl.loadClass("org.chromium.base.trace_event.MYWebTraceEventHost");

            final Method methodCreate =
                    clz.getMethod("create", Service.class, Context.class, MYWebViewSetupSettings.class);
            // create is static, so it is invoked with a null receiver. Its result becomes the
            // inner service, and the inner service then gets its own onCreate call.
            mInnerService = methodCreate.invoke(null, getService(), getApplicationContext(), mSetupSettings);
            Method konCreate = mInnerServiceClz.getDeclaredMethod("onCreate");
            konCreate.invoke(mInnerService);
            MYWebViewLog.d(TAG, "onCreateInner create Service Result: " + mInnerService);
        } catch (Throwable e) {
            MYWebViewLog.e(TAG, "onCreateInner exception", e);
        }
    }

    public abstract MYWebViewSetupSettings createSetupSettings();

    public void onDestroy() {
        MYWebViewLog.d(TAG, "onDestroy " + getClass().getName());
        try {
            // A destroy that arrives before creation succeeded does nothing. Clearing the field
            // stops a second call from being forwarded.
            if (mInnerService != null) {
                Method methOnDestroy =
                        mInnerServiceClz.getDeclaredMethod("onDestroy");
                methOnDestroy.invoke(mInnerService);
                mInnerService = null;
            }
            MYWebViewLog.d(TAG, "onDestroy " + getClass().getName() + ", handle over");
        } catch (Throwable e) {
            MYWebViewLog.e(TAG, "onDestroy exception", e);
        }
    }

    public IBinder onBind(Intent intent) {
        MYWebViewLog.d(TAG, "onBind " + getClass().getName());
        // The load runs only while no inner service exists, so later binds reuse the one already
        // created.
        if (mIsIsolate && mInnerService == null) {
            loadMYDexAndLibrary(intent);
        }
        IBinder binder = null;
        try {
            // The trace event host gets the intent before the inner service does. Any exception
            // from here on is logged and leaves binder null.
            final Method methInitBinder =
                    mTraceEventHostClz.getMethod("initBinder", Intent.class);
            methInitBinder.invoke(null, intent);
            if (mInnerService != null) {
                Method methOnBind =
                        mInnerServiceClz.getDeclaredMethod("onBind", Intent.class);
                binder =
                        (IBinder) methOnBind.invoke(mInnerService, intent);
                MYWebViewLog.d(TAG, "onBind return binder: " + binder);
            } else {
                MYWebViewLog.w(TAG, "onBind mInnerService nullptr!!!");
            }
        } catch (Throwable e) {
            MYWebViewLog.e(TAG, "onBind exception", e);
        }
        return binder;
    }

    /**
     * Carries out the pre-connection exchange over the binder from the intent. It fetches dex
     * descriptors, builds a class loader, fetches library descriptors and names, loads each
     * library, creates the inner service and finally sends LOAD_LIB_SUCCESS or LOAD_LIB_FAILED.
     */
    private void loadMYDexAndLibrary(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras there is no binder, so nothing is loaded and no status is sent.
        if (extras == null) {
            return;
        }

        IBinder binder = extras.getBinder(EXTRA_BIND_TO_PRE_CONNECTION);
        // The send parcel stays empty until the status int is written. The same two parcels are
        // used for every transaction and are recycled at the end.
        Parcel paramParcelSend = Parcel.obtain();
        Parcel paramParcelRecv = Parcel.obtain();

        long startTime = System.currentTimeMillis();
        try {
            binder.transact(PRE_CONNECTION_CODE_DEX_FD, paramParcelSend, paramParcelRecv, 0);
            Parcelable[] parcelables = paramParcelRecv.readParcelableArray(getClass().getClassLoader());
            // Each received element is cast to ParcelFileDescriptor. An element of another type
            // throws ClassCastException, which leads to the failure status.
            ParcelFileDescriptor[] pfd = new ParcelFileDescriptor[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                pfd[i] = (ParcelFileDescriptor) parcelables[i];
            }
            for (ParcelFileDescriptor parcelFileDescriptor : pfd) {
                FileDescriptor dexFD = parcelFileDescriptor.getFileDescriptor();
                // Each descriptor is rewound to offset 0, so reading starts at the start of the
                // file even if its offset was moved earlier.
                Os.lseek(dexFD, 0, OsConstants.SEEK_SET);
            }

            FileInputStream[] inputStreams = new FileInputStream[pfd.length];
            for (int i = 0; i < pfd.length; i++) {
                // AutoCloseInputStream closes the underlying descriptor when the stream is closed
                // below.
                inputStreams[i] = new ParcelFileDescriptor.AutoCloseInputStream(pfd[i]);
            }

            // Each dex file is read whole into memory, and the buffers keep the descriptor order.
            ByteBuffer[] dexByteBuffer = readBufferFromDexFiles(inputStreams);
            for (FileInputStream inputStream : inputStreams) {
                inputStream.close();
            }


            ClassLoader cl;
            MYWebViewLog.d(TAG, "create, Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
            // The branch depends on the API level. Level 29 and up passes the native library
            // directory to the constructor. Levels 27 and 28 patch the directory in afterwards.
            // Level 26 uses the single-buffer constructor, chaining one loader per buffer with
            // each parented by the previous one, so the last loader can reach every buffer. Below
            // 26 an AssertionError is thrown and the failure status is sent.
            if (Build.VERSION.SDK_INT >= 29) {
                cl = MYSandboxedProcessService.class.getClassLoader();
                String librarySearchPath = getApplicationContext().getApplicationInfo().nativeLibraryDir;
                cl = new InMemoryDexClassLoader(dexByteBuffer, librarySearchPath, cl);
            } else if (Build.VERSION.SDK_INT >= 27) {
                cl = MYSandboxedProcessService.class.getClassLoader();
                cl = new InMemoryDexClassLoader(dexByteBuffer, cl);

                String librarySearchPath = getApplicationContext().getApplicationInfo().nativeLibraryDir;
                File librarySearchPathFile = new File(librarySearchPath);
                ClassLoaderPatcher.addNativeLibrarySearchPath(cl, librarySearchPathFile);
            } else if (Build.VERSION.SDK_INT == 26) {
                cl = MYSandboxedProcessService.class.getClassLoader();

                String librarySearchPath = getApplicationContext().getApplicationInfo().nativeLibraryDir;
                File librarySearchPathFile = new File(librarySearchPath);

                for (ByteBuffer byteBuffer : dexByteBuffer) {
                    cl = new InMemoryDexClassLoader(byteBuffer, cl);
                    ClassLoaderPatcher.addNativeLibrarySearchPath(cl, librarySearchPathFile);
                    MYWebViewLog.i(TAG, "create cl: " + cl);
                }
            } else {
                throw new AssertionError("Api level under 26");
            }
            MYWebViewLog.i(TAG, "isolate process load dex result cl: " + cl +
                    " cost: " + (System.currentTimeMillis() - startTime));

            long soLoadStartTime = System.currentTimeMillis();
            // Library descriptors are received and rewound the same way as the dex descriptors.
            binder.transact(PRE_CONNECTION_CODE_SO_FD, paramParcelSend, paramParcelRecv, 0);
            parcelables = paramParcelRecv.readParcelableArray(getClass().getClassLoader());
            ParcelFileDescriptor[] soPfd = new ParcelFileDescriptor[parcelables.length];
            for (int i = 0; i < parcelables.length; i++) {
                soPfd[i] = (ParcelFileDescriptor) parcelables[i];
            }

            for (ParcelFileDescriptor soParcelFileDescriptor : soPfd) {
                FileDescriptor dexFD = soParcelFileDescriptor.getFileDescriptor();
                Os.lseek(dexFD, 0, OsConstants.SEEK_SET);
            }

            binder.transact(PRE_CONNECTION_CODE_SO_PATH, paramParcelSend, paramParcelRecv, 0);
            // Library names pair by index with soPfd, so the sender must return names and
            // descriptors in the same order.
            String[] soKeys = paramParcelRecv.createStringArray();

            mInnerServiceClz = cl.loadClass(
                    "org.chromium.base.process_launcher.ChildProcessService");
            Class<?> clz = cl.loadClass("com.alipay.mywebview.core.service.ChildProcessServiceFactory");
            mTraceEventHostClz = cl.loadClass("org.chromium.base.trace_event.MYWebTraceEventHost");

            Method loadLibClz = clz.getDeclaredMethod(
                    "loadLibraryByFd", String.class, int.class);
            for (int i = 0; i < soKeys.length; i++) {
                long startTime2 = System.currentTimeMillis();

                // detachFd gives the raw int descriptor to loadLibraryByFd, so the
                // ParcelFileDescriptor no longer closes it.
                loadLibClz.invoke(null, soKeys[i], soPfd[i].detachFd());
                MYWebViewLog.i(TAG, "create, load native library:" +
                        soKeys[i] + ", costTime:" + (System.currentTimeMillis() - startTime2));
            }
            MYWebViewLog.i(TAG, "isolate process load native library cost:" + (System.currentTimeMillis() - soLoadStartTime));

            // The inner service is created and started the same way as on the non-isolated path,
            // now through the in-memory loader.
            final Method methodCreate =
                    clz.getMethod("create", Service.class, Context.class, MYWebViewSetupSettings.class);
            mInnerService = methodCreate.invoke(null, getService(), getApplicationContext(), mSetupSettings);
            Method konCreate = mInnerServiceClz.getDeclaredMethod("onCreate");
            konCreate.invoke(mInnerService);
            MYWebViewLog.d(TAG, "onCreateInner create Service Result: " + mInnerService);

            MYWebViewLog.i(TAG, "isolate process create cost: " + (System.currentTimeMillis() - startTime));

            // Success is reported only after the inner onCreate has returned.
            paramParcelSend.writeInt(LOAD_LIB_SUCCESS);
            binder.transact(PRE_CONNECTION_CODE_LOAD_LIB_STATUS, paramParcelSend, paramParcelRecv, 0);
        } catch (Throwable e) {
            MYWebViewLog.e(TAG, "onBind exception", e);
            try {
                paramParcelSend.writeInt(LOAD_LIB_FAILED);
                binder.transact(PRE_CONNECTION_CODE_LOAD_LIB_STATUS, paramParcelSend, paramParcelRecv, 0);
            } catch (Throwable exception) {
                MYWebViewLog.e(TAG, "onBind exception:", exception);
            }
        }
        // Both parcels are recycled on success and on failure.
        paramParcelSend.recycle();
        paramParcelRecv.recycle();
        MYWebViewLog.i(TAG, "isolate process create cost: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Reads each stream to its end in chunks of up to 1024 bytes and wraps the bytes in a heap
     * ByteBuffer, keeping stream order. For a 2500-byte file the reads can return 1024, 1024 and
     * 452 bytes, then -1, giving a buffer of 2500 bytes.
     */
    private static ByteBuffer[] readBufferFromDexFiles(FileInputStream[] inputStreams) throws IOException {
        List<ByteBuffer> byteBuffers = new ArrayList<>();
        for (FileInputStream inputStream : inputStreams) {
            MYWebViewLog.i(TAG, "readBufferFromDexFiles, fd:" + inputStream.getFD());
            int n;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while ((n = inputStream.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            byteBuffers.add(ByteBuffer.wrap(bos.toByteArray()));
        }
        ByteBuffer[] arr = new ByteBuffer[byteBuffers.size()];
        byteBuffers.toArray(arr);
        return arr;
    }

    /**
     * Used only on the non-isolated path, as the file handed to loadInChildProcess.
     */
    public abstract File getLibFile();

    /**
     * Passed to the factory's create as the Service that wraps the inner service.
     */
    public abstract Service getService();
    public abstract Context getApplicationContext();
}
