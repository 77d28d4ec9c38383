package com.garnerix.ykq.energy;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.energy.activity.EnergyMenuActivity;
import com.garnerix.ykq.energy.service.DownloadEnergyManager;
import com.garnerix.ykq.energy.service.EnergyDbService;
import com.garnerix.ykq.house.HomeActivity;
import com.garnerix.ykq.house.R;
import com.zentelor.commonutil.permission.PermissionGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;

/** Shared steps of the energy tests: the signed-in reader, the menu's download, services, taps and waits. */
public final class EnergyTestSupport {

    public static final String ACCOUNT = "zhangsan";

    private EnergyTestSupport() {
    }

    /** The reader as sign-in leaves him, with a fresh backend stand-in (seed data only) as the servers. */
    public static void signIn() {
        if (BackendStandIn.current() != null) {
            BackendStandIn.current().stop();
        }
        BackendStandIn.installAsProxy();
        SharedPreferencesUtils.setParam(CommonApplication.getInstance(), "account", ACCOUNT);
        HomeActivity.loadEnergyData = 0;
    }

    /** Opens the energy menu and waits until its download has run through EnergyDbService. */
    public static EnergyMenuActivity downloadFromMenu() {
        EnergyMenuActivity menu = Robolectric.buildActivity(EnergyMenuActivity.class).setup().get();
        awaitDownload();
        return menu;
    }

    public static void awaitDownload() {
        until("the energy download", () -> {
            runStartedServices();
            return DownloadEnergyManager.getInstance().isDownloadComplete();
        });
        runStartedServices();
    }

    /** Runs the EnergyDbService intents started so far (Robolectric records them without running them). */
    public static void runStartedServices() {
        CommonApplication app = CommonApplication.getInstance();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                EnergyDbService service = Robolectric.buildService(EnergyDbService.class, intent).create().get();
                Method handle = EnergyDbService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for replies from the network threads, letting the main looper's clock move on. */
    public static void until(String what, java.util.function.BooleanSupplier condition) {
        Await.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A user's tap: later than the last one (the screens ignore taps within a second), then idle. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** What a user sees: the view on the screen below the screen's own head bar, with no action bar above that. */
    public static void assertShownBelowHead(AppCompatActivity screen, int id) {
        assertNull(screen.getSupportActionBar());
        Rect head = new Rect();
        Rect view = new Rect();
        assertTrue(screen.findViewById(R.id.head_bar).getGlobalVisibleRect(head));
        assertTrue(screen.findViewById(id).isShown() && screen.findViewById(id).getGlobalVisibleRect(view));
        assertTrue(view.top >= head.bottom);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started activity of that class, skipping others (the battery prompt, ...), or null. */
    public static Intent startedActivity(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(CommonApplication.getInstance()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** A photo in the app's cache, handed back by a gallery that answers ACTION_PICK; the camera permissions granted. */
    public static File galleryPhoto() throws IOException {
        CommonApplication app = CommonApplication.getInstance();
        shadowOf(app).grantPermissions(PermissionGroup.TAKE_PHOTO);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        File photo = new File(app.getCacheDir(), "meter.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** 拍照 slot of the reading screen → 相册 in the bottom sheet → the gallery hands back the photo. */
    public static void pickPhoto(Activity screen, File photo) {
        choosePhotoSource(screen, "相册");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 拍照 slot of the reading screen → the given source (拍照 or 相册) in the bottom sheet. */
    public static void choosePhotoSource(Activity screen, String source) {
        tap(screen, R.id.ll_takephoto);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        choices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 480, 400);
        findText(choices, source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
