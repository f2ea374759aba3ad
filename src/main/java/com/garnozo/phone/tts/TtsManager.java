/*
 * Copies the speech model and license files from the app assets into a directory on external
 * storage, then sets up one shared speech synthesizer that reads those copies. The constructor
 * must copy first, because the synthesizer's model paths are built from dirPath, and only
 * prepareFiles assigns it. getInstance hands out a single manager. release tears down the
 * synthesizer and clears that instance, so the next getInstance builds a new one and runs the copy
 * again, skipping every file already on disk.
 */
package com.garnozo.phone.tts;

import android.content.Context;
import android.os.Environment;

import android.util.Log;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放句子的管理类
 */
public class TtsManager {
	private String logTag = "aa";
	private Context context;
	private static final String enTextModel = "bd_etts_text_en.dat";
	private static final String enSpeechModel = "bd_etts_speech_female_en.dat";
	private static final String chTextModel = "bd_etts_ch_text.dat";
	private static final String chSpeechModel = "bd_etts_ch_speech_female.dat";
	private static final String licenseFile = "temp_license";
	private static final String ttsDirName = "baiduTTS";
	/**
	 * Null after release; speak and release check it to detect a torn-down manager.
	 */
	private SpeechSynthesizer synthesizer;
	/**
	 * Set by prepareFiles to the external storage root plus "/" plus ttsDirName; all five copied
	 * files are read from here.
	 */
	private String dirPath;
	private TtsManager(Context context) {
		this.context = context;
		prepareFiles();
		initSynthesizer();
	}
	private static TtsManager instance;

	/**
	 * The context from the first call is kept until release clears the instance; later calls
	 * ignore their argument.
	 */
	public static TtsManager getInstance(Context context) {
		if (instance == null) {
			instance = new TtsManager(context);
		}
		return instance;
	}

	private void initSynthesizer() {
		this.synthesizer = SpeechSynthesizer.getInstance();
		synthesizer.setContext(this.context);

		LoggerProxy.printable(true); //打印日志

		// 设置在线和离线语音合成的语言模型，文本，metamodel
		synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
				this.dirPath + "/" + chTextModel);
		synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
				this.dirPath + "/" + chSpeechModel);
		synthesizer.setAppId("YOUR_APP_ID");
		synthesizer.setApiKey("YOUR_API_KEY",
				"YOUR_SECRET_KEY");

		// 设置离线merge模式
		synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
		synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
				SpeechSynthesizer.MIX_MODE_DEFAULT);

		// 鉴权是否成功
		if (synthesizer.auth(TtsMode.MIX).isSuccess()) {
			synthesizer.initTts(TtsMode.MIX); // 初始化end
		}

		// 加载英文模型

		 synthesizer.loadEnglishModel(dirPath + "/" + enTextModel, dirPath + "/"
		 + enSpeechModel);
	}

	/**
	 * Every copy passes false, so an existing file is never replaced; a changed asset reaches the
	 * device only after the old copy is removed.
	 */
	private void prepareFiles() { // 文件准备
		if (dirPath == null) {
			String sdcardPath = Environment.getExternalStorageDirectory()
					.toString();
			dirPath = sdcardPath + "/" + ttsDirName;

		}
		makeDir(dirPath);
		copyAsset(false, chSpeechModel, dirPath + "/" + chSpeechModel);
		copyAsset(false, chTextModel, dirPath + "/" + chTextModel);
		copyAsset(false, licenseFile, dirPath + "/" + licenseFile);
		copyAsset(false, "english/" + enSpeechModel, dirPath + "/"
				+ enSpeechModel);
		copyAsset(false, "english/" + enTextModel, dirPath + "/" + enTextModel);

	}

	private void makeDir(String dirPath) { // 创建文件夹
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 
	 * @param isCover
	 *            是否覆盖已存在的目标文件
	 * @param source
	 * @param dest
	 */
	private void copyAsset(boolean isCover, String source, String dest) { // 加载模型文件

		File file = new File(dest);

		boolean exists = file.exists();

		if (isCover || (!isCover && !exists)) {

			InputStream is = null;

			FileOutputStream fos = null;
			try {
				is = this.context.getResources().getAssets().open(source);
				String path = dest;
				fos = new FileOutputStream(path);
				byte[] buffer = new byte[1024];
				int size = 0;
				// read returns -1 at the end of the asset, which ends the loop; each pass writes
				// only the bytes just read.
				while ((size = is.read(buffer, 0, 1024)) >= 0) {
					fos.write(buffer, 0, size);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// The partial copy must go on a read or write failure, because a copy is skipped
				// whenever dest exists; left in place, a truncated file would be reused on every
				// later start.
				file.delete();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void speak(String texttoSpeak) { // 播放
		if (synthesizer != null) {
			int result = synthesizer.speak(texttoSpeak);
			Log.d(logTag, "speek result:" + result);
			// The synthesizer reports failure as a negative code, which gets a second log line.
			if (result < 0) {
				Log.d(logTag, "speek err result:" + result);
			}
		}
	}

	/**
	 * After this, speak does nothing, and getInstance must be called again to get a working
	 * manager.
	 */
	public void release() { // 释放功能
		if (synthesizer != null) {
			synthesizer.release();
			synthesizer = null;
		}
		instance = null;
	}

}
