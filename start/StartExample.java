import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmeto.jnhuahua.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStub;

/**
 * The start example, no test: with the back-end stand-in running, starts the launcher (which
 * fetches the ad config, as the app does at start), then the activity named by -Dactivity as the
 * running top task, under Robolectric; prints the views that show and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        BackendStub.start();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(System.getProperty("activity"));
        Activity activity = AppTestSupport.startLauncher().get();
        AppTestSupport.setTopTask(cls);
        if (cls != activity.getClass()) {
            activity = Robolectric.buildActivity(cls).setup().get();
        }
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The window is drawn in " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
