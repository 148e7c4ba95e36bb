package wellaza.utilFolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
	/** The last saved collage, shown by CollageSaveScreen. */
	public static File imageFile;

	/** A new, uniquely named jpg in the public Pictures folder. */
	public static File createImageFile() throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", dir);
	}

	/** Writes the bitmap to a new image file and keeps it in imageFile. */
	public static void saveImage(Bitmap bitmap) throws IOException {
		File file = createImageFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		imageFile = file;
	}

	public static boolean isStorageAvailable(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Offers the file to other apps as an image. */
	public static void shareImage(File file, Context context) {
		// empty VM policy so a file:// uri can be handed on, as PopUp does for the camera
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		context.startActivity(Intent.createChooser(share, "Share image"));
	}

	/** Opens this app's page in the store app. */
	public static void rate(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}

	/** A size by size square from the middle of the bitmap; no bitmap gives none. */
	public static Bitmap getImageThumbnail(Bitmap bitmap, int size) {
		if (bitmap == null) return null;
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
				(bitmap.getHeight() - side) / 2, side, side);
		return Bitmap.createScaledBitmap(square, size, size, true);
	}
}
