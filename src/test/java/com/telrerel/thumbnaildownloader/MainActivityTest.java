/*
 * Drives MainActivity under Robolectric from entering links to queued downloads. The test adds
 * three links through the add button and checks the rows that result. It then taps one row and
 * long-presses the other, picking a resolution in the dialog, and compares the URLs recorded by
 * the shadow DownloadManager. Finally it simulates download completion broadcasts and reads the
 * toast each one produces.
 */
package com.telrerel.thumbnaildownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs pending main-looper work such as layout passes and broadcast delivery.
     */
    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sets the status the shadow request reports, broadcasts completion for download id 1, lets
     * the receiver run, and returns the text of the latest toast.
     */
    private CharSequence toastWhenFinished(DownloadManager.Request request, int status) {
        shadowOf(request).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsEnteredVideosAndDownloadsTheirThumbnails() {
        // stands in for the thumbnail host, which can't be reached here: it serves nothing
        Picasso.setSingletonInstance(new Picasso.Builder(app).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                return true;
            }

            @Override
            public Result load(Request data, int networkPolicy) {
                return null;
            }
        }).build());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TextView link = activity.findViewById(R.id.link);
        // The third, empty entry must be rejected, leaving two rows.
        for (String text : new String[] {"https://www.youtube.com/watch?v=a", "https://youtu.be/b", ""}) {
            link.setText(text);
            activity.findViewById(R.id.add).performClick();
        }
        // Lets the RecyclerView lay out the inserted rows before they are counted.
        idle();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("https://youtu.be/b", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText());

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        list.getChildAt(1).performClick();
        // A tap means Max resolution, which the test expects as maxresdefault for id "b".
        assertEquals("https://img.youtube.com/vi/b/maxresdefault.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        list.getChildAt(0).performLongClick();
        // Picks the dialog's third entry, which the next assertion expects to give the sddefault
        // URL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        DownloadManager.Request request = shadowOf(downloads).getRequest(1);
        assertEquals("https://img.youtube.com/vi/a/sddefault.jpg", shadowOf(request).getUri().toString());
        // The same request is reported first as successful and then as failed, and each status
        // must produce its own message.
        assertEquals(app.getString(R.string.success_txt), toastWhenFinished(request, DownloadManager.STATUS_SUCCESSFUL));
        assertEquals(app.getString(R.string.failed_txt), toastWhenFinished(request, DownloadManager.STATUS_FAILED));
    }
}
