/*
 * Launches one activity under Robolectric and reports what it shows. The launcher entry is
 * resolved through the package manager unless a name is given. The activity is then set up, the
 * main looper is drained, and collectTexts walks the decor view for visible text. The screenshot
 * step draws the same decor view into a bitmap and samples its pixels to reject a blank render.
 */
package org.welsalor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app for a human: the launcher Activity (or -Dlaunch.activity=fully.qualified.Name)
 * under Robolectric, prints the on-screen texts of its view tree and, in NATIVE graphics mode,
 * writes a PNG screenshot:
 *   mvn -B -q test -Dtest=LaunchApp -Drobolectric.graphicsMode=NATIVE [-Dlaunch.activity=...] [-Dlaunch.png=...]
 * Without -Drobolectric.graphicsMode=NATIVE only the texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The empty default means "resolve the launcher activity"; any non-empty value is used as
        // the class name as it stands.
        String name = System.getProperty("launch.activity", "");
        // setPackage limits the query to this app's own manifest entries.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        if (name.isEmpty()) {
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
            assertTrue("no launcher activity in AndroidManifest.xml", !found.isEmpty());
            // When several activities match, the first one returned is taken.
            name = found.get(0).activityInfo.name;
        }
        intent.setClassName(ctx, name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible. Idling the looper afterwards
        // lets posted work such as layout finish before the screen is read.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (SDK " + Build.VERSION.SDK_INT + ", "
                + root.getWidth() + "x" + root.getHeight() + ")");
        System.out.print(texts);

        // Outside NATIVE mode views are not really rasterised, so the bitmap would hold nothing
        // worth checking and the test stops after the texts.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("== no screenshot: graphics mode is not NATIVE"
                    + " (add -Drobolectric.graphicsMode=NATIVE)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/launch.png")).getAbsoluteFile();
        // Creates the folders of a custom -Dlaunch.png path that do not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colors = new HashSet<>();
        // Samples every fourth pixel each way. At xhdpi, 360x640 dp is 720x1280 px, giving 180*320
        // = 57,600 samples.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                colors.add(bitmap.getPixel(x, y));
            }
        }
        System.out.println("== screenshot " + png + " (" + colors.size() + " distinct colours sampled)");
        // More than two colours means something beyond a background and one other shade was drawn.
        assertTrue("screenshot is blank", colors.size() > 2);
    }

    private static void collectTexts(View v, StringBuilder out) {
        // getGlobalVisibleRect returns false when no part of the view is on screen. Returning here
        // keeps the whole subtree, children included, out of the listing.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or off screen (e.g. other ViewPager pages)
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty TextViews, such as blank fields, are left out of the listing.
            if (t != null && t.length() > 0) {
                out.append(v.getClass().getSimpleName()).append(": ").append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
