package com.ixnoria.live.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.server.im.ImServer;
import com.live.game.event.GameManager;
import com.live.joystick.core.HeadlessGl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Run by {@link Start} (not a test of the suite): boots the app from its manifest and applies the steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class StartRun {

    private Activity activity;
    private int shot;

    @Test
    public void run() throws Exception {
        String spec = System.getProperty("start.spec", "");
        List<String> args = new ArrayList<>(spec.isEmpty() ? List.of() : Arrays.asList(spec.split("\u0000")));
        if (args.size() == 1 && args.get(0).contains(" ")) {
            args = new ArrayList<>(Arrays.asList(args.get(0).trim().split("\\s+")));
        }
        // The local replacements of the app's servers, on 127.0.0.1; the app reaches them through its own settings.
        ApiServer api = new ApiServer().start();
        ImServer im = ImServer.start();
        im.setTokenCheck((uid, token) -> Long.valueOf(uid).equals(api.store.sessions.get(token)));
        FeedApi feed = new FeedApi(api.store);
        im.setGiftSink((from, to, gift) -> feed.chatGift(from, to, gift.getGiftId(), gift.getNum()));
        api.store.roomPush = im::pushRoom;
        UserManager.getInstance().setApiUrl(api.baseUrl());
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        UserManager.getInstance().setUploadUrl(api.baseUrl());
        UserManager.getInstance().setEventUrl(api.baseUrl());
        GameManager.setLocalMode(true);
        System.out.println("api server: " + api.baseUrl() + ", im server: " + im.apiBaseUrl());
        if (!args.isEmpty() && args.get(0).startsWith("session:")) {
            saveSession(api, args.remove(0).substring(8));
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        if (!args.isEmpty() && !isStep(args.get(0))) {
            String name = args.remove(0);
            intent = new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
            while (args.size() >= 3 && args.get(0).equals("-e")) {
                intent.putExtra(args.get(1), args.get(2));
                args.subList(0, 3).clear();
            }
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        open(intent);
        show("start");
        for (String step : args) {
            apply(step);
            idle(0);
            follow();
            show(step);
        }
    }

    /** A saved session, as a past sign-in leaves it: the user NAME of the local server, signed in by device id. */
    private static void saveSession(ApiServer api, String name) {
        api.store.createUser(3, "start-device", new Record().with("userName", name).with("age", 24)
                .with("country", "IN").with("type", 1).with("status", 1));
        BaseResponse<RegisterBean> login = ApiClient.getApi()
                .requestLogin("start-device", 3, "n", System.currentTimeMillis()).blockingFirst();
        UserManager.getInstance().setLoggedOut(false);
        UserManager.getInstance().setToken(login.getData().getToken());
        UserManager.getInstance().setUserInfo(login.getData().getUser());
        System.out.println("saved session: " + name);
    }

    private static boolean isStep(String arg) {
        return arg.equals("back") || arg.matches("(click|type|wait):.*");
    }

    private void apply(String step) {
        View root = screen();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            idle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("click:")) {
            View view = find(root, step.substring(6));
            if (view == null) {
                throw new IllegalStateException("no view " + step.substring(6));
            }
            if (view.isEnabled()) {
                view.performClick();
            } else {
                System.out.println("not enabled (a tap does nothing): " + step.substring(6));   // as on a device
            }
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((EditText) find(root, idText[0])).setText(idText[1]);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        follow();
    }

    /** Opens the activity the current screen started, as the system would. */
    private void follow() throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("started (outside the app): " + next);
                continue;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            idle(0);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private View find(View view, String key) {
        Resources res = view.getResources();
        int id = res.getIdentifier(key, "id", activity.getPackageName());
        if (id != 0 && view.findViewById(id) != null) {
            return view.findViewById(id);
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        View root = screen();
        System.out.println("== " + step + ": " + activity.getClass().getName());
        print(root, "");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.out", "target"), "start-" + (shot++) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getAbsolutePath());
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
