package zalvotia.net.cn.itpms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片工具
 */
public class ToolFor9Ge {

	/**
	 * Base64字符串 → Bitmap; null when the text is no image
	 */
	public static Bitmap getBitmapFromBase64(String base64) {
		byte[] bytes;
		try {
			bytes = Base64.decode(base64, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
