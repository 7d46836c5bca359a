/*
 * Reacts to download-complete broadcasts by looking up the finished download in the system
 * DownloadManager. It then shows a long toast with either a success or a failure message. Any
 * other broadcast action is ignored.
 */
package com.telrerel.thumbnaildownloader.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import com.telrerel.thumbnaildownloader.R;

/**
 * Class used to catch broadcast received after a download
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // get the refid from the download manager
            DownloadManager.Query query = new DownloadManager.Query();
            // A missing id extra defaults to 0.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = dm.query(query);
            // if the download entry is found
            if (c.moveToFirst() && c.getCount() > 0) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // get status
                int status = c.getInt(columnIndex);
                // Any status other than successful, including failed or still pending, shows the
                // failure text.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // process download
                    Toast.makeText(context, context.getString(R.string.success_txt), Toast.LENGTH_LONG).show();
                } else {
                    // process failure
                    Toast.makeText(context, context.getString(R.string.failed_txt), Toast.LENGTH_LONG).show();
                }
            }
            // Closing here covers both the found and not-found paths, releasing the query's
            // cursor.
            c.close();
        }
    }
}
