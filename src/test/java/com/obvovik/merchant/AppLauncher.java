/*
 * Walks the app screen by screen from a launcher intent for SplashActivity, chaining screens
 * through the intents each activity leaves in its shadow's started-activity queue. Each round
 * waits for the screen to settle, advances the clock a second, prints the activity's class and
 * visible texts, and writes a PNG of it. It then pops the next queued intent and starts that
 * activity, stopping when none is queued or after ten screens. When the phone property is set, the
 * login screen is filled in and submitted before moving on.
 */
package com.obvovik.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.merchant.ui.activity.login.LoginActivity;
import com.obvovik.merchant.ui.activity.login.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host (Robolectric) as the launcher would: the backend stand-in, then
 * SplashActivity, following every activity it leads to. Prints each screen's class and visible
 * texts and saves a screenshot under target/screens. With -Dphone and -Dpassword it logs in on
 * the login screen, skipping the guide. Run it as the README says; it is not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.obvovik.merchant", SplashActivity.class.getName());
        // Committed before start, so the value is already stored when SplashActivity is created.
        if (System.getProperty("phone") != null) {
            PreferencesUtil.commit("KEY_HAS_GUIDED", true);
        }
        Activity activity = start(SplashActivity.class, intent);
        // Ends when no activity was started or after screen 10, so a screen that keeps relaunching
        // cannot loop forever.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            Activity shown = activity;
            // The splash counts as settled only once it has queued its next activity; any other
            // screen counts as settled at once. peek leaves the intent queued for nextScreen.
            waitFor("the screen to settle", () -> !(shown instanceof SplashActivity)
                    || shadowOf(shown).peekNextStartedActivity() != null);
            // Moves the main looper's clock on by one second, so posts delayed up to then run
            // before the capture.
            advance(1000);
            show(activity, screen);
            if (activity instanceof LoginActivity && System.getProperty("phone") != null) {
                type(activity, R.id.login_please_input_mobile, System.getProperty("phone"));
                type(activity, R.id.login_please_input_pwd, System.getProperty("password", ""));
                ((CheckBox) activity.findViewById(R.id.activity_login_chebox)).setChecked(true);
                // Drains the intents queued so far and discards them, so the wait below sees only
                // what the login click starts.
                nextScreen(activity);
                click(activity, R.id.activity_login_btn);
                Activity from = activity;
                // peek leaves the started intent queued, so nextScreen at the end of the loop
                // picks it up.
                waitFor("the log-in answer", () -> shadowOf(from).peekNextStartedActivity() != null);
            }
            Intent next = nextScreen(activity);
            // Starts the next screen with the app's own intent, so any extras it set reach that
            // activity.
            activity = next == null ? null : start(activityClass(next), next);
        }
    }

    /** The next screen of the app that the activity started; system screens (permissions) are passed by. */
    private static Intent nextScreen(Activity activity) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so skipped intents with no
        // component are gone for good; an empty queue yields null.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so a component that is not an Activity fails only later, when the
        // class is used.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        System.out.println("   texts: " + (texts.isEmpty() ? "(none)" : String.join(" | ", texts)));
        // A view that has not been laid out has size 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by screen number and activity class, e.g. 2-LoginActivity.png, so an activity
        // shown twice keeps both images.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks ancestors, so a hidden view and everything under it are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText contributes its hint instead, so blank input fields still show
            // their label; an empty text on any other view adds nothing.
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText
                    ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
