/*
 * Loads the JSON config once in the constructor. It prefers /system/csc/garnozo.cfg and falls back
 * to the app asset garnozo.cfg when that file is absent. On a caught I/O error the trace is
 * printed and getConfig returns null.
 */
package com.garnozo.config;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 优视配置文件的加载类
 */
public class ConfigLoader {

	private GarnozoConfig config;

	/**
	 * 配置文件加载类的构造函数
	 *
	 * @param context 上下文
	 */
	public ConfigLoader(Context context) {
		InputStreamReader inputStreamReader = null;
		try {
			//获取配置文件的路径
			File file = new File("/system/csc/garnozo.cfg");
			//根据系统中的配置文件是否存在，获取不同路径的配置文件
			if (file.exists()) {
				//从文件夹读取
				inputStreamReader = new FileReader(file);
			} else {
				//这里是用于本地读取的方法,assets里面的路径不用加/
				InputStream inputStream = context.getResources().getAssets().open("garnozo.cfg");
				// With no charset given, the reader decodes using the platform default charset.
				inputStreamReader = new InputStreamReader(inputStream);
			}
			//创建Gson对象
			Gson gson = new Gson();
			//将配置文件解析为配置类
			this.config = gson.fromJson(inputStreamReader, GarnozoConfig.class);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader stays null if opening the file or the asset threw, so nothing is closed
			// then.
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取优视配置类
	 *
	 * @return 优视配置类的内容
	 */
	public GarnozoConfig getConfig() {
		return config;
	}

}
