package com.obvovik.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.google.gson.JsonObject;
import com.obvovik.commonlib.network.BaseNetworkManager;
import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.server.ShopServer;
import com.techfansy.moreImageSelected.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Drives the real screens against the backend stand-in, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String OWNER = "13800000003";
    protected static final ShopServer server = ShopServer.start(Integer.getInteger("server.port", 18080));
    /** Where the image store stand-in keeps what the app uploads through OSS. */
    protected static final String IMAGE_STORE = "merchant-bucket.oss.shop.example/";
    /** While set, the app's API requests wait for it to open, ten seconds at most. */
    protected static volatile CountDownLatch apiGate;
    private static OkHttpClient apiClient;

    static {
        // The JVM's proxy setting covers http only: https addresses reach the stand-in over plain http.
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test class's loader
        }
    }

    @Before
    public void resetServer() throws ReflectiveOperationException {
        server.reset();
        apiGate = null;
        // The API's https addresses reach the stand-in over plain http too, through the app's one
        // client; cleartext addresses are refused, as a device refuses them to an app that targets 28.
        Field field = BaseNetworkManager.class.getDeclaredField("mClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(BaseNetworkManager.getInstance());
        if (client.interceptors().isEmpty()) {
            field.set(BaseNetworkManager.getInstance(), client.newBuilder().addInterceptor(chain -> {
                CountDownLatch gate = apiGate;
                try {
                    if (gate != null) gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                HttpUrl url = chain.request().url();
                if (!url.isHttps()) {
                    throw new IOException("CLEARTEXT communication to " + url.host() + " not permitted");
                }
                return chain.proceed(chain.request().newBuilder().url(url.newBuilder().scheme("http").build()).build());
            }).build());
        }
        apiClient = (OkHttpClient) field.get(BaseNetworkManager.getInstance());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Stores what a log-in leaves behind, as LoginActivity does. */
    protected static void loggedIn(String token, String storeState) {
        PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        PreferencesUtil.commit("token", token);
        PreferencesUtil.commit("STORESTATE", storeState);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: network answers arrive on it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's API calls have all ended, then runs what their answers posted. */
    protected static void waitForAnswers() {
        waitFor("the API's answers", () -> apiClient.dispatcher().runningCallsCount() == 0);
        idle();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    /** The open store's account in the stand-in's data. */
    protected static JsonObject owner() {
        return server.data().getAsJsonArray("accounts").get(3).getAsJsonObject();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The first visible view under {@code root} whose text is {@code text}. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void clickText(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no visible view with text " + text, view);
        view.performClick();
        idle();
    }

    /**
     * Picks pictures in the picture grid that {@code caller} has just started for a result (an
     * album item of a photo sheet, or an add-image tile), and hands the grid's answer back to it.
     * The files are written into the device's picture folder first.
     */
    protected static void pickPictures(Activity caller, String... names) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(name.length() * 40 % 256, 120, 200));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("no picker started", request);
        ImageGridActivity grid = start(ImageGridActivity.class, request.intent);
        for (String name : names) {
            ArrayList<View> cells = new ArrayList<>();
            grid.getWindow().getDecorView().findViewsWithText(cells, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertEquals("picture " + name, 1, cells.size());
            cells.get(0).performClick();
        }
        TextView done = withText(grid.getWindow().getDecorView(), "完成");
        if (done != null) {
            done.performClick();
        }
        ShadowActivity shadowGrid = shadowOf(grid);
        shadowOf(caller).receiveResult(request.intent, shadowGrid.getResultCode(), shadowGrid.getResultIntent());
        idle();
    }

    /**
     * As pickPictures, while the image store holds uploads: none may have ended by the time the
     * screen has taken the pictures back, or it uploaded them on its main thread. Then they go on.
     */
    protected static void pickPicturesUploadingAside(Activity caller, String... names) {
        CountDownLatch gate = new CountDownLatch(1);
        server.holdUploads(gate);
        int stored = server.objectCount();
        try {
            pickPictures(caller, names);
            assertEquals("uploads made on the main thread", stored, server.objectCount());
        } finally {
            gate.countDown();
        }
    }

    /** Drags a finger over the refresh layout: down pulls to refresh, up loads more. */
    protected static void pull(View refreshLayout, boolean down) {
        float from = down ? 100 : 400;
        float to = down ? 400 : 100;
        long time = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 5; i++) {
            float y = from + (to - from) * i / 5;
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, 50, to, 0));
        idle();
    }

    /** The page of the banner {@code id} on {@code screen} that reads {@code page} ("2/3"), or null. */
    protected static View bannerPage(Activity screen, int id, String page) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(id).findViewsWithText(found, page, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits until each view shows a picture that Glide fetched, not a resource or nothing. */
    protected static void waitForPictures(ImageView... views) {
        for (ImageView view : views) {
            waitFor("a fetched picture", () -> view.getDrawable() instanceof GlideDrawable);
        }
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }
}
