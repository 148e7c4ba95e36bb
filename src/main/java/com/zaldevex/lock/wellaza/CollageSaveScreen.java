/*
 * Sizes the preview like the editor canvas: 16% of the screen height from the top and as tall as
 * the screen width. Both new and back relaunch CollageMainScreen and then show the interstitial.
 * Share and rate act only when AppUtils reports a network connection.
 */
package com.zaldevex.lock.wellaza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import wellaza.utilFolder.AppUtils;
import wellaza.utilFolder.StaticItems;

/**
 * Shows the saved collage from AppUtils.imageFile with new, share and rate actions.
 */
public class CollageSaveScreen extends Activity implements View.OnClickListener{
	
	RelativeLayout.LayoutParams param;
	public ImageView SaveImage;
	  InterstitialAd mInterstitialAd;

	    private void initAd() {
	        //横幅广告
	        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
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


	    /**
	     * No null check here; initAd in onCreate assigns the field before any click or back press
	     * can reach this.
	     */
	    private void showInterstitial() {
	        mInterstitialAd.show();

	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savelayout);

		initAd();
		SaveImage = (ImageView)findViewById(R.id.saveView);
		
		// The view's own params are changed in place before the first layout pass, so no
		// setLayoutParams call follows.
		param = (RelativeLayout.LayoutParams)SaveImage.getLayoutParams();
		param.topMargin = (int)(StaticItems.defDisplayH*0.16f);
		param.height = StaticItems.defDisplayW;
		
		// Decodes the whole file; AppUtils.imageFile must be set before this screen starts.
		Bitmap	bitmap = BitmapFactory.decodeFile(AppUtils.imageFile.getAbsolutePath());
		SaveImage.setImageBitmap(bitmap);
		findViewById(R.id.savenew).setOnClickListener(this);
		findViewById(R.id.saveshare).setOnClickListener(this);
		findViewById(R.id.saverate).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.savenew){
			finish();
			startActivity(new Intent(this,CollageMainScreen.class));

			showInterstitial();
		}
		if(v.getId()==R.id.saveshare){
			// Without a connection, share and rate taps do nothing.
			if(AppUtils.isNetConnected(this))
				AppUtils.shareImage(AppUtils.imageFile, this);
		}
		if(v.getId()==R.id.saverate){
			if(AppUtils.isNetConnected(this))
				AppUtils.rate(this);
		}
	}
	
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this,CollageMainScreen.class));
		finish();

		showInterstitial();
	}
}
