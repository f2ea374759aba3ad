/*
 * Keeps the music push list in push_list, one row per MusicBean keyed by its audio ID. insertMusic
 * copies six fields into a row, queryAllMusic rebuilds MusicBean objects from every row, and
 * deleteMusic removes one row by ID. All three take a database the caller has opened.
 */
package com.garnozo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class MusicPushDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "music_push_list.db";
	/**
	 * music_id is an INTEGER PRIMARY KEY, so inserting an ID that already exists fails and insert
	 * returns -1.
	 */
	private static final String CREATE_TABLE_SQL = "create table push_list(music_id Integer primary key,music_title varchar"
			+ ",music_album varchar,music_artist varchar,music_path varchar,music_duration Integer)";

	public MusicPushDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public MusicPushDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public long insertMusic(SQLiteDatabase db, MusicBean music) {
		ContentValues values = new ContentValues();
		// The ID string is stored under INTEGER affinity, so "42" is kept as 42; queryAllMusic
		// reads it back with getInt and appends "" to get "42" again.
		values.put("music_id", music.getAudioID());
		values.put("music_title", music.getAudioTitle());
		values.put("music_album", music.getAudioAlbum());
		values.put("music_artist", music.getAudioArtist());
		values.put("music_path", music.getAudioPath());
		values.put("music_duration", Integer.valueOf(music.getAudioDuration()));
		return db.insert("push_list", null, values);
	}

	public List<FileBean> queryAllMusic(SQLiteDatabase db) {
		Cursor cursor = db.query("push_list", new String[] { "music_id",
				"music_title", "music_album", "music_artist", "music_path", "music_duration" }, null, null, null,
				null, null);
		// Move to the first row, then read getCount rows, stepping with moveToNext; an empty table
		// gives an empty list.
		cursor.moveToFirst();
		List<FileBean> list = new ArrayList<>();
		for (int i = 0; i < cursor.getCount(); i++) {
			MusicBean music = new MusicBean();
			music.setAudioID(cursor.getInt(0) + "");
			music.setAudioTitle(cursor.getString(1));
			music.setAudioAlbum(cursor.getString(2));
			music.setAudioArtist(cursor.getString(3));
			music.setAudioPath(cursor.getString(4));
			music.setAudioDuration(cursor.getInt(5));
			list.add(music);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	public void deleteMusic(SQLiteDatabase db, MusicBean music) {
		if (music == null) {
			return;
		}
		// The text argument is compared with INTEGER affinity applied, so "42" still matches the
		// stored 42; a null bean is ignored.
		db.delete("push_list", "music_id=?", new String[] { music.getAudioID() });
	}
}
