/*
 * Lets the app be run from a plain main method. main starts KarpoolServer on the chosen port,
 * points the app's URL and chat host at it through system properties unless they are already set,
 * then runs this class through JUnitCore so Robolectric hosts the app. The single test builds
 * LogIn, prints its visible view tree with ids and texts, and renders the window to a PNG. The
 * exit code reports whether that test passed.
 */
package tracker.eagle.mairaproject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app under Robolectric, the host here: the launcher activity LogIn, its visible views, a PNG of its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // The port comes from -Dkarpool.port and defaults to 8080; the URL below uses the same
        // port.
        int port = Integer.getInteger("karpool.port", 8080);
        server.KarpoolServer.start(port, 9786);
        // These properties are set only when absent, so a value passed with -D on the command line
        // wins.
        if (System.getProperty("karpool.url") == null) {
            System.setProperty("karpool.url", "http://127.0.0.1:" + port + "/html/karpool/");
        }
        if (System.getProperty("karpool.chat.host") == null) {
            System.setProperty("karpool.chat.host", "127.0.0.1");
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The properties above must be set before this call, because the test reads them inside
        // the same JVM.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits 0 on success and 1 on any failure, after each failure's stack trace has been
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        LogIn activity = Robolectric.buildActivity(LogIn.class).setup().get();
        // Running the main looper lets LogIn's posted start-up work finish before its views are
        // printed and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // The bitmap takes the laid-out size of the decor view; NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/LogIn.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to " + png.getAbsolutePath());
    }

    private static void print(View view, int depth) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id, such as those with NO_ID, get no name, so
        // getResourceEntryName is never called for them.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = "";
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint, so an empty input field still shows its prompt.
            text = " \"" + (tv.getText().length() > 0 ? tv.getText() : tv.getHint()) + "\"";
        }
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
