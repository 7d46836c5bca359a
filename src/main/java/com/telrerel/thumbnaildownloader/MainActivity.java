/*
 * Lets the user paste YouTube links, lists them, and downloads their thumbnails through the system
 * DownloadManager. addVideo is a click handler that takes the pressed View. It parses the link
 * into a YoutubeVideo, appends it to videosList and tells the adapter about the new row.
 * RecyclerTouchListener maps a tap or long press on a row to that row's adapter position. download
 * then turns the video id at that position and a chosen Resolution into a thumbnail URL and queues
 * it.
 */
package com.telrerel.thumbnaildownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.telrerel.thumbnaildownloader.adapter.YoutubeVideosAdapter;
import com.telrerel.thumbnaildownloader.helper.YouTubeThumbnailUrlFormater;
import com.telrerel.thumbnaildownloader.helper.YouTubeThumbnailUrlFormater.Resolution;
import com.telrerel.thumbnaildownloader.listener.ClickListener;
import com.telrerel.thumbnaildownloader.listener.RecyclerTouchListener;
import com.telrerel.thumbnaildownloader.model.YoutubeVideo;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private List<YoutubeVideo> videosList = new ArrayList<>();
    /**
     * The adapter is built over this same list instance, which addVideo changes in place before it
     * notifies the adapter of the insert.
     */
    private YoutubeVideosAdapter adapter = new YoutubeVideosAdapter(this, videosList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each row gets its click and long-click listeners as it is attached, and those listeners
        // report the row's adapter position.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerTouchListener(recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A plain tap downloads the Max resolution without asking.
                download(position, Resolution.Max);
            }

            @Override
            public void onLongClick(View view, final int position) {
                // A long press lists every Resolution by its toString in values() order, so the
                // tapped index which picks the matching constant; position is final so the dialog
                // callback can read it later.
                new AlertDialog.Builder(MainActivity.this).setAdapter(new ArrayAdapter<>(MainActivity.this,
                        android.R.layout.simple_list_item_1, Resolution.values()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(position, Resolution.values()[which]);
                    }
                }).show();
            }
        }));
    }

    // Add button: the video id is the link's v parameter, else its last path segment
    public void addVideo(View view) {
        EditText link = findViewById(R.id.link);
        String text = link.getText().toString();
        // An empty field gets an error shown on it, and nothing is added.
        if (text.isEmpty()) {
            link.setError(getString(R.string.empty_link));
            return;
        }
        Uri uri = Uri.parse(text);
        String videoId = uri.getQueryParameter("v");
        videosList.add(new YoutubeVideo(videoId != null ? videoId : uri.getLastPathSegment(), text));
        // The video was appended, so its index is size - 1.
        adapter.notifyItemInserted(videosList.size() - 1);
        link.setText("");
    }

    /**
     * The file is saved to the public Pictures directory as videoId + ".jpg", so its name depends
     * only on the id and not on the resolution.
     */
    private void download(int position, Resolution resolution) {
        String videoId = videosList.get(position).getVideoId();
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(
                YouTubeThumbnailUrlFormater.getThumbnailUrlFromVideoId(videoId, resolution)))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, videoId + ".jpg"));
    }
}
