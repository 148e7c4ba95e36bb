package wellaza.utilFolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadBitmap {

	/**
	 * Decodes the file at the largest power-of-two reduction that still keeps both sides at least
	 * width by height; null when the file can't be decoded.
	 */
	public static Bitmap customDecodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
