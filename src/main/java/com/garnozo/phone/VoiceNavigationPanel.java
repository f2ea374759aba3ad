/*
 * Holds the views and recogniser of a press-to-talk voice navigation panel inside a given layout.
 * The constructor builds the recogniser, then looks up the views and wires the talk icon to
 * NavigationTouchListener, the results list to ResultItemClickListener and the back arrow to
 * BackClickListener. Recognition events return through VoicePanelCallback. These helpers share the
 * package-private views and result list, and a chosen phrase ends in the subclass's onVoiceResult.
 * setExpanded switches between a collapsed, transparent state and an expanded white state that
 * shows the title and wave.
 */
package com.garnozo.phone;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnozo.phone.adapter.VoiceResultAdapter;
import com.garnozo.phone.view.WaterWaveView;
import com.garnozo.phone.voice.AbstractVoiceRecognizer;
import com.garnozo.phone.voice.MapIntentParser;
import com.garnozo.phone.voice.VoiceListener;

import java.util.ArrayList;

public abstract class VoiceNavigationPanel {

    private Context context;
    /**
     * Written only by setExpanded and read back through isExpanded.
     */
    private boolean expanded;
    private RelativeLayout voiceNavContainer;
    private RelativeLayout waveContainer;
    private RelativeLayout textNotionContainer;
    WaterWaveView waterWaveView;
    TextView resultText;
    private TextView hintText;
    ListView resultListView;
    TextView titleText;
    TextView pleaseSayText;
    private ImageView gotoSayIcon;
    private RelativeLayout titleContainer;
    private ImageView backArrow;
    /**
     * Declared as MapIntentParser; the touch listener starts and stops it, and VoicePanelCallback
     * stops it on errors.
     */
    MapIntentParser voiceRecognizer;
    /**
     * Candidate phrases from the last multi-result recognition. VoicePanelCallback refills this
     * list in place, and ResultItemClickListener reads it by tapped position.
     */
    ArrayList<String> resultItems;
    VoiceResultAdapter resultAdapter;
    /**
     * Field initialisers run before the constructor body, so both listeners already exist when
     * initVoiceRecognizer and initViews use them.
     */
    private VoiceListener recognitionCallback = new VoicePanelCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);

    public VoiceNavigationPanel(View navigationView, Context context) {
        this.context = context;
        // The recogniser is built before the views, so it exists before the touch listener that
        // starts it is attached.
        initVoiceRecognizer();
        initViews(navigationView);
    }

    private void initViews(View navigationView) {
		/* 语音导航界面初始化 start */
        gotoSayIcon = (ImageView) navigationView.findViewById(R.id.iv_goto_say);
        gotoSayIcon.setOnTouchListener(new NavigationTouchListener(this));

        pleaseSayText = (TextView) navigationView.findViewById(R.id.tv_please_say_something);
        resultText = (TextView) navigationView.findViewById(R.id.tv_show_voice_result);
        waterWaveView = (WaterWaveView) navigationView.findViewById(R.id.waterview);

		/* result listview 相关初始化 */
        resultListView = (ListView) navigationView.findViewById(R.id.lv_show_voice);
        // The list is created once and handed to the adapter; later updates mutate this same
        // instance and pass it to setResults.
        resultItems = new ArrayList<String>();
        resultAdapter = new VoiceResultAdapter(resultItems);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(itemClickListener);

		/* title相关初始化 */
        titleText = (TextView) navigationView.findViewById(R.id.tv_voice_show_title);
        hintText = (TextView) navigationView.findViewById(R.id.tv_you_can_say);
        // showResults touches the hint, title and result text and the list, so it has to come
        // after all four are looked up; called earlier, it would hit null fields.
        showResults(false);

		/*将控件显示进行整合*/
        textNotionContainer = (RelativeLayout) navigationView.findViewById(R.id.container_text_notion);
        voiceNavContainer = (RelativeLayout) navigationView.findViewById(R.id.container_voice_in_navigation);
        waveContainer = (RelativeLayout) navigationView.findViewById(R.id.container_voice_water_wave);

		/*语音导航进入后的返回按钮 标题相关控件*/
        titleContainer = (RelativeLayout) navigationView.findViewById(R.id.container_rr_title_in_navigation);
        backArrow = (ImageView) navigationView.findViewById(R.id.iv_back_arrow_title_in_navigation);
        backArrow.setOnClickListener(new BackClickListener(this));
		/* 语音导航界面初始化 end */
    }

    private void initVoiceRecognizer() {
        voiceRecognizer = new MapIntentParser(context);
        // 设置语音识别监听器
        ((AbstractVoiceRecognizer) voiceRecognizer).setListener(recognitionCallback);
    }

    /**
     * 设置Listview和按住说话时的提示语消失和显示
     */
    final void showResults(boolean isshow) {
        // true hides the hint, title and result text and shows the candidate list; false restores
        // the text views and hides the list.
        if (isshow) {
            hintText.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            resultText.setVisibility(View.INVISIBLE);
            resultListView.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            // Resetting to this fixed sample phrase also replaces any error text that
            // VoicePanelCallback left in resultText.
            resultText.setText("我要去天安门");
            resultText.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示提示语并停止水波纹
     */
    final void resetVoiceState() {
        pleaseSayText.setVisibility(View.VISIBLE);
        // Volume 0 clears the level last set from onVolumeChanged before the wave stops.
        waterWaveView.setVoiceValue(0);
        waterWaveView.stopWave();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Expanded shows the title, text area and wave on white backgrounds. Collapsed hides them
        // with GONE, so they take no layout space.
        if (expanded) {
            titleContainer.setVisibility(View.VISIBLE);
            textNotionContainer.setVisibility(View.VISIBLE);
            waterWaveView.setVisibility(View.VISIBLE);
            voiceNavContainer.setBackgroundColor(Color.WHITE);
            waveContainer.setBackgroundColor(Color.WHITE);
            textNotionContainer.setBackgroundColor(Color.WHITE);
        } else {
            titleContainer.setVisibility(View.GONE);
            textNotionContainer.setVisibility(View.GONE);
            waterWaveView.setVisibility(View.GONE);
            // 透明白色
            int color = 0x00FFFFFF;
            voiceNavContainer.setBackgroundColor(color);
            waveContainer.setBackgroundColor(color);
            textNotionContainer.setBackgroundColor(color);
        }
    }

    /**
     * Shows or hides the whole voice container, independently of the expanded flag.
     */
    public void setVoiceNavVisible(boolean visible) {
        if (visible) {
            voiceNavContainer.setVisibility(View.VISIBLE);
        } else {
            voiceNavContainer.setVisibility(View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Both listeners in this package call it with the chosen phrase right after collapsing the
     * panel.
     */
    public abstract void onVoiceResult(String result);
}
