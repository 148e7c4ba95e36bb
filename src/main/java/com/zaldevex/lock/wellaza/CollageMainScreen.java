/*
 * Opens the app on pages of collage templates in six GridViews, each backed by a GridAdapter for
 * its page number. onCreate stores the display size in StaticItems, which the editor and save
 * screens use to size the canvas. A template tap turns its page and position into
 * StaticItems.gridNo and replaces this screen with CollageEditorScreen. It also asks for camera
 * and storage permission and loads banner and interstitial ads.
 */
package com.zaldevex.lock.wellaza;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import wellaza.utilFolder.GridAdapter;
import wellaza.utilFolder.StaticItems;

public class CollageMainScreen extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_ocollage_main);


		initAd();
		checkPermission();

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The width becomes the side of the square canvas in CollageEditorScreen and the preview
		// height in CollageSaveScreen.
		StaticItems.defDisplayH = displayMetrics.heightPixels;
	    StaticItems.defDisplayW = displayMetrics.widthPixels;
		
		pager = (RelativeLayout)findViewById(R.id.pager);
		((RelativeLayout.LayoutParams)pager.getLayoutParams()).topMargin = (int)(StaticItems.defDisplayH*0.27f);
		((RelativeLayout.LayoutParams)((LinearLayout)findViewById(R.id.bottom)).getLayoutParams()).bottomMargin = (int)(StaticItems.defDisplayH*0.12f);
		
		
		gridView1 = (GridView) findViewById(R.id.grid_view1);
		gridView2 = (GridView) findViewById(R.id.grid_view2);
		gridView3 = (GridView) findViewById(R.id.grid_view3);
		gridView4 = (GridView) findViewById(R.id.grid_view4);
		gridView5 = (GridView) findViewById(R.id.grid_view5);
		gridView6 = (GridView) findViewById(R.id.grid_view6);
		
		im1 = (ImageView) findViewById(R.id.select1);
		im2 = (ImageView) findViewById(R.id.select2);
		im3 = (ImageView) findViewById(R.id.select3);
		im4 = (ImageView) findViewById(R.id.select4);
		im5 = (ImageView) findViewById(R.id.select5);
		im6 = (ImageView) findViewById(R.id.select6);
		
		gridView1.setAdapter(new GridAdapter(this,1));
		gridView2.setAdapter(new GridAdapter(this,2));
		gridView3.setAdapter(new GridAdapter(this,3));
		gridView4.setAdapter(new GridAdapter(this,4));
		gridView5.setAdapter(new GridAdapter(this,5));
		gridView6.setAdapter(new GridAdapter(this, 6));
		
		gridView1.setOnItemClickListener(this);
		gridView2.setOnItemClickListener(this);
		gridView3.setOnItemClickListener(this);
		gridView4.setOnItemClickListener(this);
		gridView5.setOnItemClickListener(this);
		gridView6.setOnItemClickListener(this);
	}
	InterstitialAd mInterstitialAd;
	
	private RelativeLayout pager;
	static ImageView im1;
	static ImageView im2;
	static ImageView im3;
	static ImageView im4;
	static ImageView im5;
	static ImageView im6;
	/**
	 * Resets all six dots to normal, then marks the one for the page index. Indexes outside 0 to 5
	 * leave every dot normal, and the static views need onCreate to have run.
	 */
	public static void onScreenChange(int pager){
		im1.setBackgroundResource(R.mipmap.dot_normal);
		im2.setBackgroundResource(R.mipmap.dot_normal);
		im3.setBackgroundResource(R.mipmap.dot_normal);
		im4.setBackgroundResource(R.mipmap.dot_normal);
		im5.setBackgroundResource(R.mipmap.dot_normal);
		im6.setBackgroundResource(R.mipmap.dot_normal);
		switch (pager) {
		case 0:
			im1.setBackgroundResource(R.mipmap.dot_active);
			break;
		case 1:
			im2.setBackgroundResource(R.mipmap.dot_active);
			break;
		case 2:
			im3.setBackgroundResource(R.mipmap.dot_active);
			break;
		case 3:
			im4.setBackgroundResource(R.mipmap.dot_active);
			break;
		case 4:
			im5.setBackgroundResource(R.mipmap.dot_active);
			break;
		case 5:
			im6.setBackgroundResource(R.mipmap.dot_active);
			break;
		default:break;
		}
	}
	private GridView gridView1;
	private GridView gridView2;
	private GridView gridView3;
	private GridView gridView4;
	private GridView gridView5;
	private GridView gridView6;

	/**
	 * Granting does nothing more; denial only shows a toast listing the refused permissions.
	 */
	PermissionListener permissionlistener = new PermissionListener() {
		@Override
		public void onPermissionGranted() {}

		@Override
		public void onPermissionDenied(List<String> deniedPermissions) {
			Toast.makeText(CollageMainScreen.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
		}

	};
	private void initAd() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show();
		}
	}
	private void checkPermission() {
		// onCreate does not branch on the outcome; results reach only permissionlistener.
		TedPermission.with(CollageMainScreen.this)
				.setPermissionListener(permissionlistener)
				.setDeniedMessage("If you reject permission,you can not use this app\n\nPlease turn on permissions at [Setting] > [Permission]")
				.setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.check();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Each page adds 9 to the position: grid_view3 position 4 gives 22, which the editor maps
		// to Grid4. The ids differ, so at most one assignment runs.
		if(parent.getId()==R.id.grid_view1){
    		StaticItems.gridNo = position;
		}
    	if(parent.getId()==R.id.grid_view2)
    		StaticItems.gridNo = position+9;
    	if(parent.getId()==R.id.grid_view3)
    		StaticItems.gridNo = position+18;
    	if(parent.getId()==R.id.grid_view4)
    		StaticItems.gridNo = position+27;
    	if(parent.getId()==R.id.grid_view5)
    		StaticItems.gridNo = position+36;
    	if(parent.getId()==R.id.grid_view6)
    		StaticItems.gridNo = position+45;
    	
    	//open the editor for the chosen grid
    	Intent intent = new Intent(CollageMainScreen.this, CollageEditorScreen.class);
    	// The editor starts and this screen finishes before the interstitial is shown over them.
    	startActivity(intent);
		finish();

		showInterstitial();
	}
	@Override
	public void onBackPressed() {
		// Yes finishes the activity; the negative button only closes the dialog.
		new AlertDialog.Builder(this)
		.setTitle("Exit Permission!!")
		.setIcon(R.mipmap.ic_launcher)
		.setMessage("Are you sure you want exit from app?")
		
		//positive button click listener
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing the field makes showInterstitial do nothing.
				mInterstitialAd = null;
				CollageMainScreen.this.finish();
			}
		})
		
		//negative button click listener
		.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
