/*
 * Shows a list of Song rows from the adapter_song layout. Each row shows the song name and a
 * selection mark that is visible only for selected songs. Views are cached in a ViewHolder stored
 * in the row's tag.
 */
package com.sellalio.lightbar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.lightbar.R;
import com.sellalio.lightbar.entity.Song;

import java.util.List;

public class SongAdapter extends BaseAdapter {

    private Context mContext;
    private List<Song> songs;

    public SongAdapter(Context mContext, List<Song> songs) {
        this.mContext = mContext;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Song getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates and caches views only when no recycled view is passed in, then binds the name and
     * selection state of the song at this position.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.adapter_song, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
            viewHolder.iv_select = view.findViewById(R.id.iv_select);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.iv_more = view.findViewById(R.id.iv_more);
        }

        Song song = songs.get(i);

        viewHolder.tv_name.setText(song.getName());
        // INVISIBLE keeps the mark's space, so unselected rows keep the same layout as selected
        // ones.
        viewHolder.iv_select.setVisibility(song.isSelected()?View.VISIBLE:View.INVISIBLE);
        return view;
    }

    class ViewHolder {
        ImageView iv_select, iv_more;
        TextView tv_name;
    }
}
