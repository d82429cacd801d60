package com.ixnoria.live.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.FeedApi;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.zego.FaceUnityDownloadHelper;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;
import com.cloud.im.proto.PbMediaCall;
import com.live.game.event.GameManager;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.live.joystick.core.HeadlessGl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Run by {@link Start} (not a test of the suite): boots the app from its manifest and applies the steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HeadlessGl.Gles.class, HeadlessGl.Utils.class, HeadlessGl.Surfaces.class})
public class StartRun {

    /** The screens opened, as a device's back stack: the one shown last, each beneath paused and stopped. */
    private static final List<Screen> screens = new ArrayList<>();
    /** The screen shown (the top of screens); null once the last one finished. */
    private static Activity activity;
    private int shot;
    private ApiServer api;
    private ImServer im;

    @Test
    public void run() throws Exception {
        String spec = System.getProperty("start.spec", "");
        List<String> args = new ArrayList<>(spec.isEmpty() ? List.of() : Arrays.asList(spec.split("\u0000")));
        if (args.size() == 1 && args.get(0).contains(" ")) {
            args = new ArrayList<>(Arrays.asList(args.get(0).trim().split("\\s+")));
        }
        // The local replacements of the app's servers, on 127.0.0.1; the app reaches them through its own settings.
        api = new ApiServer().start();
        im = ImServer.start();
        im.setTokenCheck((uid, token) -> Long.valueOf(uid).equals(api.store.sessions.get(token)));
        FeedApi feed = new FeedApi(api.store);
        im.setGiftSink((from, to, gift) -> feed.chatGift(from, to, gift.getGiftId(), gift.getNum()));
        im.setHiSink(feed::sayHi);
        im.setBlockCheck(feed::blocked);
        api.store.roomPush = im::pushRoom;
        UserManager.getInstance().setApiUrl(api.baseUrl());
        UserManager.getInstance().setImUrl(im.apiBaseUrl());
        UserManager.getInstance().setUploadUrl(api.baseUrl());
        UserManager.getInstance().setEventUrl(api.baseUrl());
        FaceUnityDownloadHelper.bundleUrl = api.baseUrl() + "faceunity/face_unity_bundle.zip";
        GameManager.setLocalMode(true);
        // Frames come at the display's vsync as the clock moves (see idle), not each at once with the clock moved on for
        // it: an endless animation (the ringing screen's ripples) would otherwise run frame after frame in one idle.
        ShadowChoreographer.setPaused(true);
        // The downloader's service (FileDownloader, the beauty bundle), bound as the system binds the app's services.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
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
            if (activity == null) {
                break;
            }
            apply(step);
            idle(0);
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
        return arg.equals("back") || arg.equals("allow") || arg.matches("(click|type|wait|call):.*");
    }

    private void apply(String step) {
        View root = screen();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            pass(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("click:")) {
            View view = find(root, step.substring(6));
            if (view == null) {
                throw new IllegalStateException("no view " + step.substring(6));
            }
            // A tap reaches the nearest view that is clickable and holds it (a tab, a row around its text).
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (view.isEnabled()) {
                (target.isClickable() ? target : view).performClick();
            } else {
                System.out.println("not enabled (a tap does nothing): " + step.substring(6));   // as on a device
            }
        } else if (step.equals("allow")) {
            // The system's permission dialog: the user allows what the screen asked for last.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        } else if (step.startsWith("call:")) {
            peerCalls(step.substring(5));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((EditText) find(root, idText[0])).setText(idText[1]);
        }
    }

    /** call:voice or call:video: a second user (the host Bob, an IM peer) calls the signed-in user, as its app would. */
    private void peerCalls(String media) {
        Record bob = api.store.createUser(3, "start-peer", new Record().with("userName", "Bob").with("age", 26)
                .with("country", "DE").with("type", 5).with("status", 1));
        long from = bob.getLong("userId");
        long to = UserManager.getInstance().getUserInfo().getUserId();
        try {
            ImPeer peer = ImPeer.login(im.socketPort(), from, api.store.openSession(from));
            peer.send(1792, to, PbMediaCall.C2SMediaCallReq.newBuilder().setFromUin(from).setToUin(to)
                    .setCommandId(UUID.randomUUID().toString()).setFromNickname("Bob").setBirthday("26").setCountry("DE")
                    .setRoomId(from + "_" + to).setMediaType(media.equals("voice") ? 1 : 2).setUserType(5).build());
            Activity called = activity;
            for (int i = 0; i < 250 && activity == called; i++) {
                Thread.sleep(20);
                idle(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A screen of the back stack, with the start that opened it (its request code is -1 where no result is asked). */
    private record Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult start) {
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(new Screen(Robolectric.buildActivity(type, intent).setup(), new ShadowActivity.IntentForResult(intent, -1)));
        activity = screens.get(0).controller().get();
        idle(0);
    }

    /**
     * Opens the activity the shown screen started over it, as the system would (when it is started: idle calls this each
     * frame): the shown one is paused and stopped, the screens a CLEAR_TASK or CLEAR_TOP start clears are destroyed, and
     * an instance that takes a SINGLE_TOP start gets its intent (onNewIntent) and is shown again.
     */
    private static void follow() {
        ShadowActivity.IntentForResult next;
        while (activity != null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() == null) {
                System.out.println("started (outside the app): " + intent);
                continue;
            }
            System.out.println("started: " + intent.getComponent().getClassName());
            Class<? extends Activity> type = ReflectionHelpers.loadClass(StartRun.class.getClassLoader(),
                    intent.getComponent().getClassName()).asSubclass(Activity.class);
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            int size = screens.size();
            // The screens that stay beneath it: none in a cleared task; for CLEAR_TOP those up to its last instance, which
            // stays itself only where it takes the start (SINGLE_TOP, as an instance on top does).
            int kept = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? 0 : size;
            for (int i = 0; i < size && clearTop && kept > 0; i++) {
                kept = screens.get(i).controller().get().getClass() == type ? i + 1 : kept;
            }
            boolean same = kept > 0 && screens.get(kept - 1).controller().get().getClass() == type;
            kept -= same && clearTop && !singleTop ? 1 : 0;
            ActivityController<? extends Activity> shown = screens.get(size - 1).controller().pause();
            ActivityController<? extends Activity> top;
            if (same && singleTop) {
                top = screens.get(kept - 1).controller();
                (top == shown ? top : top.restart()).newIntent(intent).resume().visible().topActivityResumed(true);
            } else {
                top = Robolectric.buildActivity(type, intent).setup();
                screens.add(new Screen(top, next));
            }
            if (top != shown) {
                shown.stop();
            }
            List<Screen> cleared = screens.subList(kept, size);
            cleared.forEach(screen -> screen.controller().destroy());
            cleared.clear();
            activity = top.get();
            idle(0);
        }
    }

    /**
     * Destroys the screens that finished, as the system would; where it is the one shown, the one beneath is restarted, gets
     * its result where it started it for one (startActivityForResult), and is resumed and shown.
     */
    private static void close() {
        for (int i = screens.size() - 2; i >= 0; i--) {
            if (screens.get(i).controller().get().isFinishing()) {
                System.out.println("finished: " + screens.get(i).controller().get().getClass().getName());
                screens.remove(i).controller().destroy();
            }
        }
        if (activity == null || !activity.isFinishing()) {
            return;
        }
        System.out.println("finished: " + activity.getClass().getName());
        Screen done = screens.remove(screens.size() - 1);
        done.controller().pause();
        if (!screens.isEmpty()) {
            ActivityController<? extends Activity> beneath = screens.get(screens.size() - 1).controller().restart();
            if (done.start().requestCode >= 0) {
                ShadowActivity finished = shadowOf(done.controller().get());
                shadowOf(beneath.get()).receiveResult(done.start().intent, finished.getResultCode(), finished.getResultIntent());
            }
            beneath.resume().visible().topActivityResumed(true);
        }
        activity = screens.isEmpty() ? null : screens.get(screens.size() - 1).controller().get();
        done.controller().stop().destroy();
    }

    /** Lets MS of the app's time pass (a frame's at least) a vsync (15 ms) at a time, as a device's display runs the frames. */
    private static void idle(long millis) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long left = Math.max(millis, frame); left > 0 && activity != null; left -= frame) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, frame)));
            follow();
            close();
        }
    }

    /** wait:MS, as a user's wait: the looper's clock and the time the app reads both go on by MS, side by side. */
    private static void pass(long millis) {
        long start = System.currentTimeMillis();
        for (long done = 0; done < millis && activity != null; ) {
            long step = Math.min(100, millis - done);
            done += step;
            try {
                Thread.sleep(Math.max(0, start + done - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle(step);
        }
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
        if (activity == null) {
            System.out.println("== " + step + ": the last screen finished, the start ends");
            return;
        }
        if (screen().isLayoutRequested()) {
            idle(0);   // a window or a layout asked for in the last frame shows at the next vsync
        }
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
