/*
 * Lists every music track in the device's external media store as Music objects, in the store's
 * default sort order.
 */
package com.sellalio.lightbar.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.sellalio.lightbar.entity.Music;

import java.util.ArrayList;
import java.util.List;

public class MusicUtil {

    /**
     * 从媒体库读取手机中的歌曲（仅音乐）
     */
    public static List<Music> getMusic(Context context) {
        List<Music> list = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 title, 1 artist, 2 duration,
        // 3 file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // query can return null, which yields an empty list rather than an error.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // The duration is kept as its decimal string.
            list.add(new Music(cursor.getString(0), cursor.getString(1), String.valueOf(cursor.getLong(2)),
                    cursor.getString(3), 0));
        }
        cursor.close();
        return list;
    }
}
