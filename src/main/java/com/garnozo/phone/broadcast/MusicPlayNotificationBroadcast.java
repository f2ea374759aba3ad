/*
 * Maps music-notification button actions to PlaylistManager calls. Start calls onStarted, pause
 * calls onStopped and next calls onPrepared, while quit does nothing. Delete stops playback,
 * closes system dialogs and cancels the MusicNotification. The PlaylistManager comes from
 * BusManager.getConnectionState.
 */
package com.garnozo.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.notification.MusicNotification;

public class MusicPlayNotificationBroadcast extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		PlaylistManager mPlaylistManager = BusManager.getInstance(context).getConnectionState();
		MusicNotification musicNotification = MusicNotification.getInstance(context);
		String action = intent.getAction();
         // The comparisons are exact; an action matching none of these branches has no effect.
         if(action.equals("com.garnozo.phone.start")){
        	 mPlaylistManager.onStarted();
         }else if(action.equals("com.garnozo.phone.pause")){
        	 mPlaylistManager.onStopped();
         }else if(action.equals("com.garnozo.phone.next")){
        	 mPlaylistManager.onPrepared();
         }else if(action.equals("com.garnozo.phone.quit")){
        	 // quit is ignored here
         }else if(action.equals("com.garnozo.phone.delete")){
        	Log.e("abc", "hehe");
        	mPlaylistManager.onStopped();
         	// Closing system dialogs collapses the notification shade along with the cancelled
         	// notification.
         	Intent COLSE_ACTION = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        	 context.sendBroadcast(COLSE_ACTION);
        	 musicNotification.cancel();
         }
		
	}

}
