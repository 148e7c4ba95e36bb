/*
 * Builds the collage editor: a black square canvas, as wide as the screen, holding one grid layout
 * chosen by StaticItems.gridNo, a MyView overlay and a full-size frame ImageView, with MainBottom
 * pinned below. A photo picked for StaticItems.selectimageView returns through onActivityResult.
 * There it is decoded at a size taken from that view, rotated by EXIF and scaled to cover the view
 * by getBitmap and ratio, then given a Zoom touch handler. Views and animations are static so
 * ViewVisibility can swap MainBottom and SecondBottom from other classes, which needs onCreate to
 * have run first.
 */
package com.zaldevex.lock.wellaza;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;

import wellaza.gridsFolder.Grid1;
import wellaza.gridsFolder.Grid2;
import wellaza.gridsFolder.Grid3;
import wellaza.gridsFolder.Grid4;
import wellaza.gridsFolder.Grid5;
import wellaza.gridsFolder.Grid6;
import wellaza.utilFolder.LoadBitmap;
import wellaza.utilFolder.StaticItems;
import wellaza.utilFolder.Zoom;

public class CollageEditorScreen extends Activity{
	
	/**
	 * Stretched with FIT_XY over the whole canvas and added after the grid and MyView, so it is
	 * drawn above both.
	 */
	public static ImageView frameImageView;
	public static ImageView borderImage;
	RelativeLayout imagelay;
	
	static RelativeLayout parent;
	/**
	 * Reused for several views in onCreate; addLayout reads this field, so it must hold the
	 * canvas-size params when addLayout runs.
	 */
	RelativeLayout.LayoutParams param;
	static MainBottom mainbottom;
	static SecondBottom secondbottom;
	static TranslateAnimation bottomDown;
	static TranslateAnimation bottomUp;

	  InterstitialAd mInterstitialAd;

	    private void initAd() {
	        //创建插页广告
	        mInterstitialAd = new InterstitialAd(this);
	        //设置广告id
	        mInterstitialAd.setAdUnitId(getResources().getString(
	                R.string.interstitial_ad_unit_id));

	        //请求广告数据
	        mInterstitialAd.loadAd(new AdRequest.Builder().build());

	        //广告事件监听
	        mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {
	                //广告关闭后继续请求广告
	                mInterstitialAd.loadAd(new AdRequest.Builder().build());
	            }
	        });
	    }

	    private void showInterstitial() {
	        if (mInterstitialAd != null) {
	            mInterstitialAd.show();
	        }

	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_collage);

		initAd();
		parent = (RelativeLayout)findViewById(R.id.edit_parent);
		
		// On a 1080x1920 screen the canvas is 1080x1080, with a top margin of (int)(1920*0.16) =
		// 307 pixels.
		imagelay = new RelativeLayout(this);
		param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW, StaticItems.defDisplayW);
		param.topMargin = (int)(StaticItems.defDisplayH*0.16f);
		imagelay.setLayoutParams(param);
		parent.addView(imagelay);
		imagelay.setBackgroundColor(Color.BLACK);
		
		// The grid, MyView and the frame share these params. Their add order sets drawing order:
		// grid at the bottom, MyView above it, frame on top.
		param = new RelativeLayout.LayoutParams(StaticItems.defDisplayW, StaticItems.defDisplayW);
		addLayout();
		myview = new MyView(this);
		imagelay.addView(myview,param);
		StaticItems.isPaint = false;
		// Per-collage state starts clear in each new editor.
		StaticItems.id = StaticItems.textid = StaticItems.noOfTextView = 0;
		StaticItems.selectimageView = null;
		
		
		borderImage = new ImageView(this);
		frameImageView = new ImageView(this);
		imagelay.addView(frameImageView, param);
		frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainbottom = new MainBottom(this,imagelay);
		parent.addView(mainbottom,param);
		
		secondbottom = new SecondBottom(this,imagelay);
		
		// Both animations are shared by whichever bar enters or leaves in ViewVisibility. Each
		// covers a 100-pixel vertical offset in 300 ms.
		bottomDown =new TranslateAnimation(0, 0, 0, 100);
		bottomDown.setDuration(300);
		bottomUp = new TranslateAnimation(0, 0, 100, 0);
		bottomUp.setDuration(300);
	}
	
	static MyView myview;
	// the grid number range decides which grid layout is shown
	private void addLayout() {
		// For example, gridNo 12 falls in 7 to 14 and adds a Grid3; a value outside 0 to 53 adds
		// no grid at all.
		switch (StaticItems.gridNo) {
		case 0:
			grid1 = new Grid1(this);
			imagelay.addView(grid1,param);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			grid2 = new Grid2(this);
			imagelay.addView(grid2,param);
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			grid3 = new Grid3(this);
			imagelay.addView(grid3,param);
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			grid4 = new Grid4(this);
			imagelay.addView(grid4,param);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			grid5 = new Grid5(this);
			imagelay.addView(grid5,param);
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
			grid6 = new Grid6(this);
			imagelay.addView(grid6,param);
			break;
		default:break;
		}
	}
	/**
	 * Returns a uniform scale that makes the bitmap's shorter side equal to the view's longer
	 * side, so the image covers the view both ways. An 800x600 bitmap in a 400x300 view gives
	 * 400/600 = 0.667, about 533x400. The view must be set and laid out, since its size drives the
	 * scale.
	 */
	private Matrix ratio(Bitmap bm) {
		float bitmapHeight= bm.getHeight();
		float shorterSide = bm.getWidth();
		int targetWidth = StaticItems.selectimageView.getWidth();
		int targetHeight  = StaticItems.selectimageView.getHeight();
		Matrix matrix = new Matrix();
		float scaleHeight;
		float scaleWidth = 0;
		// scale by the shorter side of the bitmap
		if(bitmapHeight<shorterSide){
			shorterSide=bitmapHeight;
		}
		if(targetWidth>=targetHeight){
			scaleWidth=targetWidth/shorterSide;
			scaleHeight=targetWidth/shorterSide;
		}
		else{
			scaleWidth=targetHeight/shorterSide;
			scaleHeight=targetHeight/shorterSide;
		}
		matrix.postScale(scaleWidth, scaleHeight);
		return matrix;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bm = null;
		boolean loaded = true;
		// The decode target is 9/5 of the view's longer side, multiplied before the integer
		// division: 400x300 gives 720. This runs before the result code is checked, so
		// selectimageView must be set even when the pick is cancelled.
		int decodeSize = Math.max(StaticItems.selectimageView.getWidth(), StaticItems.selectimageView.getHeight())*9/5;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Gallery pick: a null uri or cursor throws into the catch, which loads through
			// MediaStore instead; if that fails too, the pick is refused.
			case 1:
				Uri uri = null;
				try {
					uri = data.getData();
				} catch (Exception e1) {
					// uri stays null
				}
				Cursor cursor = null;
				try {
					// The file path is needed both for the size-limited decode and for reading
					// EXIF orientation in getBitmap.
					String[]  filePathColumn= {MediaColumns.DATA };
					cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					bm = LoadBitmap.customDecodeFile(picturePath, decodeSize, decodeSize);
					bm = getBitmap(bm, picturePath);
				} catch (Exception e) {
					if (cursor != null) cursor.close();
					try {
						// This fallback bitmap bypasses customDecodeFile and getBitmap, so it is
						// used at full size with no EXIF rotation or cover scaling.
						bm = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
					} catch (FileNotFoundException e1) {
						loaded = false;
						e1.printStackTrace();
					} catch (Exception e1) {
						loaded = false;
						
						e1.printStackTrace();
					}
				}
				break;
			case 2:
				bm = LoadBitmap.customDecodeFile(StaticItems.mImageCapturePath, decodeSize, decodeSize);
				bm = getBitmap(bm,StaticItems.mImageCapturePath);
				break;
			case 3:
				loaded = false;
				break;
			case 4:
				bm =Bitmap.createBitmap(StaticItems.globalBitmap);
				 StaticItems.selectimageView.setImageBitmap(bm);
				 break;
			default:
				loaded = false;
				break;
			}
			if(loaded){
				// MATRIX scale type lets the Zoom handler move and scale the image; the new Zoom
				// replaces any earlier listener on the view.
				StaticItems.selectimageView.setScaleType(ImageView.ScaleType.MATRIX);
				StaticItems.selectimageView.setImageBitmap(bm);
				StaticItems.selectimageView.setOnTouchListener(new Zoom(this, imagelay));
			}
			else{
				Toast.makeText(this, "Please Select another Pic..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private int rotate;
	/**
	 * Reads EXIF orientation, using 1 (normal) when the file cannot be opened. The three rotation
	 * tags become 90, 180 or 270 degrees, and every other tag, flips included, becomes 0. ratio's
	 * scale and then that rotation are applied in one filtered createBitmap.
	 */
	Bitmap getBitmap(Bitmap bm, String path){
		rotate = 0;
		
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int orientation = exif == null ? 1 : exif.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, 1);

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotate = 270;
			break;

		case ExifInterface.ORIENTATION_ROTATE_180:
			rotate = 180;
			break;

		case ExifInterface.ORIENTATION_ROTATE_90:
			rotate = 90;

			break;

		default:
			break;
		}
		Matrix matrix = ratio(bm);
		
		matrix.postRotate(rotate);
		bm = Bitmap
				.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix,
						true);
		return bm;
	}
	
	
	@Override
	public void onBackPressed() {
		// While StaticItems.touch is set, back only swaps SecondBottom out for MainBottom and
		// clears touch and isPaint; the editor stays open.
		if(StaticItems.touch){
			ViewVisibility(false);
			StaticItems.touch = false;
			StaticItems.isPaint = false;
		}
		else{
			startActivity(new Intent(this,CollageMainScreen.class));
			finish();
			showInterstitial();
		}
	}
	
	/**
	 * true swaps MainBottom for SecondBottom and shows MyView; false swaps back and leaves MyView
	 * as it is. Calls must alternate, because addView rejects a bar still attached to a parent.
	 */
	public static void ViewVisibility(boolean val){
		if(val){
			mainbottom.startAnimation(bottomDown);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.removeView(mainbottom);
			secondbottom.startAnimation(bottomUp);
			myview.setVisibility(View.VISIBLE);
			parent.addView(secondbottom,lp);
		}
		else{
			// The four panels are hidden only while the gallery panel is visible; otherwise they
			// keep their visibility.
			if(secondbottom.gallery.getVisibility()==View.VISIBLE){
				secondbottom.gallery.setVisibility(View.GONE);
				secondbottom.borderseekLay.setVisibility(View.GONE);
				secondbottom.doodle_lay.setVisibility(View.GONE);
				secondbottom.textlay.setVisibility(View.GONE);
			}
			secondbottom.startAnimation(bottomDown);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parent.removeView(secondbottom);
			mainbottom.startAnimation(bottomUp);
			parent.addView(mainbottom,lp);
		}
	}
	static Grid1 grid1;
	static Grid2 grid2;
	static Grid3 grid3;
	static Grid4 grid4;
	static Grid5 grid5;
	static Grid6 grid6;
	/**
	 * Rewrites lp in place and returns it. On each axis the side with the larger margin gets
	 * spaceWidth and the other side half of it. Equal sides get spaceWidth on both when they
	 * exceed either perpendicular margin, otherwise half on both. Example: top 10, bottom 0,
	 * spaceWidth 6 gives top 6, bottom 3.
	 */
	public static LinearLayout.LayoutParams calculateMargin(LinearLayout.LayoutParams lp, int spaceWidth){
		//margin
		int left = lp.leftMargin;
		int right = lp.rightMargin;
		int top = lp.topMargin;
		int bottom = lp.bottomMargin;
		
		if(top>bottom){
			// spaceWidth / 2 is integer division before Math.round, so an odd width rounds down: 5
			// gives 2.
			lp.bottomMargin =  Math.round(spaceWidth / 2);
			lp.topMargin = spaceWidth;
		}
		else if(bottom>top){
			lp.topMargin = Math.round(spaceWidth / 2);
			lp.bottomMargin = spaceWidth;
		}
		else if((top == bottom && top > left)
				|| (top > right)){
			lp.topMargin = spaceWidth;
			lp.bottomMargin = spaceWidth;
		}
		else{
			lp.topMargin = Math.round(spaceWidth / 2);
			lp.bottomMargin = Math.round(spaceWidth / 2);
		}
		
		if(left>right){
			lp.rightMargin = Math.round(spaceWidth / 2);
			lp.leftMargin = spaceWidth;
		}
		else if(right>left){
			lp.leftMargin = Math.round(spaceWidth / 2);
			lp.rightMargin = spaceWidth;
		}
		else if((left == right && left > top)
				|| (left > bottom)){
			lp.leftMargin = spaceWidth;
			lp.rightMargin = spaceWidth;
		}
		else{
			lp.leftMargin = Math.round(spaceWidth / 2);
			lp.rightMargin = Math.round(spaceWidth / 2);
		}
		
		
		return lp;
	}
}
