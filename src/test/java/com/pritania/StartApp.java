package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pritania.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: runs the app under Robolectric with the backend replacement on 127.0.0.1,
 * opens the launcher activity (or the activity named first), prints the visible texts, saves a PNG
 * of each screen under target/screens, then taps the given view ids in order (tabN selects the Nth
 * bottom tab, back presses back, view_id=text types the text into a field; a screen that closes shows the one below). The permissions the
 * app asks for are granted, as a user would.
 * mvn -q test-compile exec:exec@start -Dstart.args="[com.pritania.x.SomeActivity] [view_id|view_id=text|tabN|back …]"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Screen that receives the taps. below holds the screens it covered, so a closing screen gives
     * way to the one under it.
     */
    private Activity current;
    private final java.util.Deque<Activity> below = new java.util.ArrayDeque<>();
    /**
     * Digit-free text of the last printed screen. null forces the next settle to print and save it
     * again.
     */
    private String shown;
    /**
     * Numbers the PNG files so they sort in the order taken.
     */
    private int shot = 0;

    /** The test runs in Robolectric's own class loader: the arguments reach it as system properties. */
    public static void main(String[] argv) throws Exception {
        // Port 0 lets the system pick a free port. Its URL is handed on before the test starts.
        BackendServer server = BackendServer.start(0);
        System.setProperty("app.base.url", server.baseUrl());
        System.setProperty("start.args", String.join(" ", argv));
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit code 0 only when the test passed, so a calling shell can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Splitting an empty string gives one empty item. Removing empties leaves no arguments at
        // all.
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("start.args", "").split(" ")));
        args.removeIf(String::isEmpty);
        // as a user who allows what the app asks for
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent;
        // A first argument with a dot is taken as an activity class name. Ids, tabN and back have
        // no dot.
        if (!args.isEmpty() && args.get(0).contains(".")) {
            intent = new Intent(MyApplication.getAppContext(), Class.forName(args.remove(0)));
        } else {
            intent = MyApplication.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage(MyApplication.getAppContext().getPackageName());
        }
        open(intent);
        for (String id : args) {
            // Only one digit is accepted, so tab0 to tab9. The digit goes to getTabAt unchanged,
            // so tab0 is the first tab.
            if (id.matches("tab[0-9]") || id.equals("back")) {
                System.out.println("== " + id);
                if (id.equals("back")) {
                    current.onBackPressed();
                } else {
                    ((TabLayout) find("tab_layout")).getTabAt(id.charAt(3) - '0').select();
                    shown = null; // a page of pictures only still gets its PNG
                }
                settle();
                continue;
            }
            // Splits at the first '=', so the typed text may itself contain '='.
            String typed = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null;
            id = typed == null ? id : id.substring(0, id.indexOf('='));
            View view = find(id);
            if (view == null) {
                System.out.println("== no view '" + id + "' on this screen");
                continue;
            }
            if (typed != null) {
                System.out.println("== type " + typed + " into " + id);
                ((TextView) view).setText(typed);
                // Typing does not settle, so the screen is printed again only after the next tap,
                // tab or back.
                continue;
            }
            System.out.println("== tap " + id);
            view.performClick();
            settle();
        }
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // A finishing activity is not kept to return to.
        if (current != null && !current.isFinishing()) {
            below.push(current);
        }
        current = Robolectric.buildActivity(cls, intent).setup().get();
        shown = null;
        settle();
    }

    /**
     * Lets the app run: main-looper work, network answers, timers (virtual time); shows the screen
     * whenever what it shows changes (numbers aside), and follows every activity that it starts.
     */
    private void settle() throws Exception {
        // Up to 12 rounds of 150 ms real time for network threads, plus one virtual second each.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
            // When the current screen closes, work continues on the one it covered.
            if (current.isFinishing() && !below.isEmpty()) {
                current = below.pop();
                System.out.println("== back to " + current.getClass().getSimpleName());
            }
            String now = signature();
            if (!now.equals(shown)) {
                shown = now;
                show();
            }
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== opens " + next.getComponent().getShortClassName());
                open(next);
                // Returns at once because open settles the new screen itself.
                return;
            }
        }
    }

    private String signature() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) {
            texts(root, sb);
        }
        // Digits are dropped so a ticking counter or countdown does not reprint the screen every
        // round.
        return sb.toString().replaceAll("[0-9]", "");
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The activity window comes first, then each showing dialog. show draws the first as the
        // background, and find searches from the last.
        roots.add(current.getWindow().getDecorView());
        if (current instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) f).getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        roots.add(dialog.getWindow().getDecorView());
                    }
                }
            }
        }
        return roots;
    }

    private View find(String idName) {
        // Looks in the app's own package first, then the activity's package. 0 means no such id.
        int id = current.getResources().getIdentifier(idName, "id", "com.pritania");
        if (id == 0) {
            id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        }
        List<View> roots = roots();
        // Searches the topmost dialog first, so a tap reaches what lies on top.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private void show() throws Exception {
        System.out.println("== screen: " + current.getClass().getSimpleName());
        List<View> roots = roots();
        StringBuilder sb = new StringBuilder();
        for (View root : roots) {
            texts(root, sb);
        }
        System.out.print(sb);
        View decor = roots.get(0);
        // At least 1×1, since Bitmap.createBitmap rejects a zero size.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View root : roots.subList(1, roots.size())) {
            canvas.save();
            // Each dialog is centred over the activity on a half-dark backdrop.
            canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            canvas.drawARGB(0x88, 0, 0, 0);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, current.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file.getAbsolutePath());
    }

    private void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Prints the id's entry name so it can be passed back as a tap argument.
            String id = view.getId() == View.NO_ID ? "" : " [" + view.getResources().getResourceEntryName(view.getId()) + "]";
            sb.append("  ").append(((TextView) view).getText()).append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
