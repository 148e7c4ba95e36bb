/*
 * Shows a small untitled dialog offering a gallery or camera source for the picture and hands that
 * choice to the hosting activity. Building it with a Context does all the work: it clears the
 * StrictMode VM policy, inflates the popup layout, hooks both buttons to onClick and shows itself.
 * Gallery starts an image ACTION_PICK with request code 1. Camera creates a file through AppUtils,
 * stores its path in StaticItems.mImageCapturePath and starts a capture with request code 2, so
 * the two results come back under different codes.
 */
package wellaza.gridsFolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zaldevex.lock.wellaza.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wellaza.utilFolder.AppUtils;
import wellaza.utilFolder.StaticItems;

public class PopUp extends Dialog implements android.view.View.OnClickListener{
	Context con;
	/**
	 * This static field is overwritten on every getOutputMediaFile call.
	 */
	static File mediaStorageDir;
	public static final int MEDIA_TYPE_IMAGE = 1;

	private static Uri fileUri; // file url to store image/video

	/**
	 * This constructor skips init, so nothing is laid out or shown and con stays null.
	 */
	protected PopUp(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	/**
	 * The context must be an Activity, because onClick casts it to start activities for a result.
	 */
	protected PopUp(Context con){
		super(con);
		this.con = con;

		// empty VM policy so file:// uris can be passed to the camera
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		init();
	}
	private void init() {

		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window, so only the popup layout itself is drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup root's own layout params are dropped and the
		// dialog window sizes it.
		View mainlayout = inflate.inflate(R.layout.popup, null);
		setContentView(mainlayout);
		mainlayout.findViewById(R.id.pick_gallery).setOnClickListener(this);
		mainlayout.findViewById(R.id.pick_camera).setOnClickListener(this);
		show();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.pick_gallery)
		{
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_PICK);
			((Activity)con).startActivityForResult(i, 1);
		}
		if(v.getId() == R.id.pick_camera)
		{
			File photo = null;
			try {
				// On IOException photo stays null, so no camera starts, but the dialog is still
				// dismissed below.
				photo = AppUtils.createImageFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			if(photo != null && AppUtils.isStorageAvailable(con))
			{
				// The path is saved before launch because with EXTRA_OUTPUT set the camera writes
				// the picture into that file, not into the result intent.
				StaticItems.mImageCapturePath = photo.getAbsolutePath();

				Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
				((Activity)con).startActivityForResult(photoCaptureIntent, 2);
			}
		}
		// Runs after either button, whether or not an activity was started.
		dismiss();
	}
	
	/**
	 * If getOutputMediaFile returns null, Uri.fromFile throws NullPointerException.
	 */
	public Uri getOutputMediaFileUri(int type){
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/*
	 * returning image
	 */
	private static File getOutputMediaFile(int type){

		// External sdcard location
		mediaStorageDir = new File(Environment.getExternalStorageDirectory()
				+ "/temp");


		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()){
			// Returns null when the temp directory cannot be created.
			if (!mediaStorageDir.mkdirs()){
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File mediaFile;
		// Only MEDIA_TYPE_IMAGE (1) gives a file; every other type returns null.
		if (type == MEDIA_TYPE_IMAGE){
			// The name is IMG_ plus a timestamp to the second, so two calls in the same second
			// give the same path; the file itself is not created here.
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_"+ timeStamp + ".jpg");
		} else {
			return null;
		}



		return mediaFile;
	}
	
}
