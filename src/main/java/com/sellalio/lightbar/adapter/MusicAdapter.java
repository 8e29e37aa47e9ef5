/*
 * Binds Music entries to item_music rows showing title, artist and a mm:ss duration, with rl_lamp
 * visible only on the entry flagged as playing. The duration arrives as a string of milliseconds
 * and is parsed and formatted on every bind.
 */
package com.sellalio.lightbar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.Music;

import java.util.List;

public class MusicAdapter extends BaseAdapter {

    private List<Music> lists;
    private Context context;

    public MusicAdapter(List<Music> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Caches the four child views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        private TextView text_artist;
        private TextView text_duration;
        private TextView text_title;
        private RelativeLayout rl_lamp;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        View itemView;
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            itemView = View.inflate(context, R.layout.item_music, null);
            viewHolder.text_artist = itemView.findViewById(R.id.text_artist);
            viewHolder.text_duration = itemView.findViewById(R.id.text_duration);
            viewHolder.text_title = itemView.findViewById(R.id.text_title);
            viewHolder.rl_lamp = itemView.findViewById(R.id.rl_lamp);
            itemView.setTag(viewHolder);
        } else {
            itemView = view;
            viewHolder = (ViewHolder) itemView.getTag();
        }
        viewHolder.text_title.setText(lists.get(i).getTitle());
        // getDuration() must be a decimal number string, or Long.parseLong throws
        // NumberFormatException.
        long duration = Long.parseLong(lists.get(i).getDuration());
        // Milliseconds are split into whole minutes and leftover seconds. Example: 185000 gives
        // min 3 and second 185000 % 60000 / 1000 = 5, shown as "03:05". Minutes are not wrapped
        // into hours, so 3600000 shows "60:00".
        int min = (int) (duration / (1000 * 60));
        int second = (int) (duration % (1000 * 60) / 1000);
        String minT = "" + min + ":";
        // Only values under 10 get a leading zero, so 12 minutes prints "12:" unchanged.
        if (min < 10) {
            minT = "0" + min + ":";
        }
        String secT = "" + second;
        if (second < 10){
            secT = "0" + second;
        }
        // INVISIBLE keeps the lamp's space, so rows keep the same layout whether or not they are
        // playing.
        if (lists.get(i).isPlay())
            viewHolder.rl_lamp.setVisibility(View.VISIBLE);
        else
            viewHolder.rl_lamp.setVisibility(View.INVISIBLE);

        viewHolder.text_duration.setText(minT + secT);
        viewHolder.text_artist.setText(lists.get(i).getArtist());
        return itemView;
    }
}
