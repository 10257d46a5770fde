/*
 * Launches the home activity in Robolectric and answers its permission request by hand. It then
 * waits for the "searching.." status that follows the connection, prints the title, status and
 * every visible text, and writes a PNG of the window. Native graphics mode makes drawing to the
 * Canvas produce real pixels.
 */
package rentenia.randomchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import rentenia.randomchat.view.HomeActivity;

/**
 * Starts the app as the host would: launches HomeActivity, grants the storage permissions when asked,
 * lets it connect to stubs/server, then prints the screen and saves a screenshot as target/screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Null when setup made no permission request, in which case nothing is granted here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // The grant goes into the shadow first and the result is then delivered by hand; the
            // result array assumes exactly two permissions were requested.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        TextView status = activity.findViewById(R.id.tv_status);
        // Fails after the harness's 15 s limit if the status never reads "searching..".
        ChatHarness.await("the connection", () -> status.getText().toString().equals("searching.."));
        View screen = activity.getWindow().getDecorView();
        System.out.println("title:  " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println("status: " + status.getText());
        printTexts(screen);
        // Sized from the decor view, which has a size only after setup's layout pass.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 has no effect; the target directory must already
            // exist, since FileOutputStream does not create it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; buttons and edit boxes are TextViews, so their labels print
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
