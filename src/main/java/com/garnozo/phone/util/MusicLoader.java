/*
 * Reads the device's audio files from the MediaStore into MusicBean records, and extracts embedded
 * album art from a file path.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore.Audio.Media;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载本地音乐的数据
 */
public class MusicLoader {

	/**
	 * Shared by all callers: each loadLocalMusic call clears and refills this same list and
	 * returns it, so a result from an earlier call changes too.
	 */
	private static List<FileBean> musicList = new ArrayList<FileBean>();

	public MusicLoader(){
	}

	public static List<FileBean> loadLocalMusic(Context context) {
		musicList.clear();
		//加载之前先进行数据的清空操作
		//查询数据库中存在的音频资源数字
		Cursor cursor = context
				.getContentResolver()
				.query(Media.EXTERNAL_CONTENT_URI,
						new String[] { Media.TITLE, Media.DURATION,
								Media.ARTIST, Media._ID, Media.DISPLAY_NAME, Media.DATA},
								null, null, null);
		cursor.moveToFirst();
		
		// Column indexes follow the projection order: 0 title, 1 duration, 2 artist, 3 _ID, 4
		// display name, 5 data; index 4 is not read here.
		for (int i = 0 ;i < cursor.getCount(); i++){
			MusicBean musicBean = new MusicBean();
			musicBean.setAudioID(cursor.getInt(3)+"");
			// Prefixing with "" turns a null artist or title into the text "null" rather than a
			// null value.
			musicBean.setAudioArtist(""+cursor.getString(2));
			musicBean.setAudioTitle(""+cursor.getString(0));

			musicBean.setAudioPath("file://" + cursor.getString(5));
			
			musicBean.setAudioDuration(cursor.getInt(1));

			musicList.add(musicBean);
			cursor.moveToNext();
		}
		cursor.close();

		return musicList;
	}
	
	/**
	 * 获取本地专辑图片
	 */
	public Bitmap extractAlbumArt(String audioPath){
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(audioPath);
			byte[] art = retriever.getEmbeddedPicture();
			// For a file with no embedded picture, art is null and this line throws; the catch
			// then leaves bitmap null.
			bitmap = BitmapFactory.decodeByteArray(art, 0, art.length);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
