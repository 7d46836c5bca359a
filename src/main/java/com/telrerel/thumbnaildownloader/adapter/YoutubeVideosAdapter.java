/*
 * Binds a list of videos to recycler rows, showing each title and loading its thumbnail through
 * Picasso. Each row first requests the Standard-resolution image. If that load fails, the callback
 * retries with the Medium image. A placeholder shows while loading and on error. The adapter keeps
 * the list it was given rather than a copy, so row count and contents follow that same list
 * object.
 */
package com.telrerel.thumbnaildownloader.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.telrerel.thumbnaildownloader.R;
import com.telrerel.thumbnaildownloader.helper.YouTubeThumbnailUrlFormater;
import com.telrerel.thumbnaildownloader.model.YoutubeVideo;

import java.util.List;

public class YoutubeVideosAdapter extends RecyclerView.Adapter<YoutubeVideosAdapter.MyViewHolder> {
    private Context context;
    private List<YoutubeVideo> videosList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        protected ImageView thumbnail;
        protected TextView title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
        }
    }

    public YoutubeVideosAdapter(Context context, List<YoutubeVideo> videosList) {
        this.context = context;
        this.videosList = videosList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_video_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder vh, int position) {
        // The position indexes straight into the list, so it must stay below getItemCount.
        final YoutubeVideo video = videosList.get(position);

        String thumbnailUrl = YouTubeThumbnailUrlFormater.getThumbnailUrlFromVideoId(
                video.getVideoId(), YouTubeThumbnailUrlFormater.Resolution.Standard);

        // Standard maps to the hqdefault image, and the callback is what lets a failed load fall
        // back to a smaller size.
        Picasso.with(context).load(thumbnailUrl).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).
                into(vh.thumbnail, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // Retry with the Medium (mqdefault) image. This second load has no
                        // callback, so if it also fails the placeholder stays.
                        String thumbnailUrl = YouTubeThumbnailUrlFormater.getThumbnailUrlFromVideoId(
                                video.getVideoId(), YouTubeThumbnailUrlFormater.Resolution.Medium);

                        Picasso.with(context).load(thumbnailUrl).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).
                                into(vh.thumbnail);
                    }
                });
        // The title is set right away, whatever happens with the image load.
        vh.title.setText(video.getTitle());
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }
}
