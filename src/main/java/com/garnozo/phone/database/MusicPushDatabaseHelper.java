/*
 * Keeps a pushed-music list in a SQLite table keyed by music id, so tracks can be added, read back
 * and removed. insertMusic copies a MusicBean's fields into one row. queryMusicList rebuilds a
 * MusicBean from each row and returns them typed as FileBean, and deleteMusic removes the row
 * whose id matches. Each method takes a database the caller opens from this helper.
 */
package com.garnozo.phone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class MusicPushDatabaseHelper extends SQLiteOpenHelper{

	private final String createSql = "create table push_list(music_id Integer primary key,music_title varchar,music_album varchar,music_artist varchar,music_path varchar,music_duration Integer)";
	public MusicPushDatabaseHelper(Context context) {
		super(context, "music_push_list.db", null, 1);

	}

	public MusicPushDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * music_id is the primary key, so pushing the same track twice is refused and insert returns
	 * -1.
	 */
	public long insertMusic(SQLiteDatabase db,MusicBean music) {
		ContentValues values = new ContentValues();
		values.put("music_id", music.getAudioID());
		values.put("music_title",music.getAudioTitle());
		values.put("music_album", music.getAudioAlbum());
		values.put("music_artist", music.getAudioArtist());
		values.put("music_path", music.getAudioPath());
		values.put("music_duration", music.getAudioDuration());
		return db.insert("push_list", null, values);
	}
	
	public List<FileBean> queryMusicList(SQLiteDatabase db){
		Cursor cursor = db.query("push_list", new String[]{"music_id","music_title","music_album","music_artist","music_path","music_duration"}, null, null, null, null, null); 
		cursor.moveToFirst();
		List<FileBean> musics = new ArrayList<FileBean>();
		for(int i = 0; i < cursor.getCount(); i++){
			MusicBean music = new MusicBean();
			// The id is stored as an integer but MusicBean keeps it as text, so it is read with
			// getInt and turned back into a string. For example, a stored 42 becomes "42", which
			// deleteMusic can then match.
			music.setAudioID(cursor.getInt(0)+"");
			music.setAudioTitle(cursor.getString(1));
			music.setAudioAlbum(cursor.getString(2));
			music.setAudioArtist(cursor.getString(3));
			music.setAudioPath(cursor.getString(4));
			music.setAudioDuration(cursor.getInt(5));
			musics.add(music);
			cursor.moveToNext();
		}
		cursor.close();
		return musics;
	}
	
	public void deleteMusic(SQLiteDatabase db,MusicBean musicBean) {
		if (musicBean != null) {
			db.delete("push_list", "music_id=?", new String[] { musicBean.getAudioID() });
		}
	}


}
