package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.bus.BusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * 音乐 → search → 在车机播放 with the example car linked (as CarLinkTest links it): the car plays the
 * song it is sent and reports its state back over the LAN, and the full player shows it playing.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPushToCarTest {

	@Test
	public void searchedSongPlaysOnTheCar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Screens.onWifi();
		CarLinkTest.findAndLink();

		MusicPlaySearchActivity search = Robolectric.buildActivity(MusicPlaySearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edt_music_play_search)).setText("蓝 雨");
		search.findViewById(R.id.iv_music_play_search_goto).performClick();
		waitFor(() -> search.audioList != null);
		String url = "http://m.kugou.com/song/" + search.audioList.get(0).getHash() + ".wav";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		shadowOf((ListView) search.findViewById(R.id.lv_music_play_search)).performItemClick(0);
		waitFor(search::isFinishing);

		// the full player the search opens: 在车机播放 hands the song to the car, whose answers say it plays
		MusicItemPlayActivity screen = Robolectric.buildActivity(MusicItemPlayActivity.class).setup().get();
		TextView onCar = (TextView) screen.findViewById(R.id.tv_music_item_play_on_car);
		onCar.performClick();
		assertEquals("在手机播放", onCar.getText().toString());
		PlaylistManager player = BusManager.getInstance(app).getConnectionState();
		waitFor(player::isRemote);
		ImageView button = (ImageView) screen.findViewById(R.id.iv_music_item_play_pause);
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
