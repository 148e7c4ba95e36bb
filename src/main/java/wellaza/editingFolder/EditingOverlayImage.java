/*
 * Lets the user blend an overlay into the shared StaticItems.globalBitmap, using the same editing
 * layout as the effect screen. onCreate previews a resized copy in a GPUImageView and hands an
 * OverlayGpuAdapter and that view to the GifScrollView strip. A tap in the strip calls the static
 * setOverlay, which records the index and sets the preview filter; done then asks the adapter
 * again for the filter at that index and renders it onto the full-size bitmap. Static fields let
 * GifScrollView reach the preview and adapter, so onCreate must run before any tap.
 */
package wellaza.editingFolder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import wellaza.utilFolder.StaticItems;

public class EditingOverlayImage extends Activity implements View.OnClickListener {

    Context context = EditingOverlayImage.this;
    /**
     * First aliases globalBitmap, then is replaced by the resized preview copy when globalBitmap
     * is not null.
     */
    static Bitmap effectBitmap;
    /**
     * Static so setOverlay, reached from GifScrollView's listener, can change its filter.
     */
    static GPUImageView overImageView;
    /**
     * Static because setOverlay and onClick both ask it for the filter at the current position.
     */
    static OverlayGpuAdapter overlayadapter;
    /**
     * Set to 0 in onCreate and stays 0 until an overlay is tapped, so done without a tap still
     * applies the filter for position 0.
     */
    static int position;
    GifScrollView scroll;
    InterstitialAd mInterstitialAd;

    /**
     * This method shows interstitial
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    /**
     * This method initializes the interstitial ad
     */
    private void initAd() {
        mInterstitialAd = new InterstitialAd(EditingOverlayImage.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.editing);
        initAd();
        // set toplay top margin
        View toplay = findViewById(R.id.toplay);
        RelativeLayout.LayoutParams hp = (RelativeLayout.LayoutParams) toplay.getLayoutParams();
        // Same 11% of display height top margin as the effect screen, e.g. 2000 px gives 220 px.
        hp.topMargin = (int) (StaticItems.defDisplayH * 0.11f);

        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);

        overImageView = (GPUImageView) findViewById(R.id.gpuimageeffect_);
        // Reset because the static value would otherwise carry over from an earlier visit to this
        // screen.
        position = 0;
        effectBitmap = StaticItems.globalBitmap;

        // When globalBitmap is null the preview is left empty, but the overlay strip is still
        // filled.
        if (StaticItems.globalBitmap != null) {
            effectBitmap = resizeBitmap(StaticItems.globalBitmap);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overImageView
                    .getLayoutParams();
            params.width = effectBitmap.getWidth();
            params.height = effectBitmap.getHeight();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            overImageView.setLayoutParams(params);

            overImageView.setImage(effectBitmap);
        }
        scroll = (GifScrollView) findViewById(R.id.effectview);
        overlayadapter = new OverlayGpuAdapter(this);
        // The preview view is passed along too, so the strip holds a reference to the view being
        // filtered.
        scroll.setOverlayAdapter(this, overlayadapter, overImageView);

    }

    /**
     * Called by GifScrollView with the tapped item's tag index; the stored index is what done
     * later uses.
     */
    static void setOverlay(int newPosition) {
        position = newPosition;
        overImageView.setFilter(overlayadapter.getOverLayFilter(OverlayGpuAdapter.OVERLAY, position));
    }

    /**
     * Same scale rules as the effect screen: with a 1080 display, 1200x800 becomes 900x600,
     * 800x600 becomes 1200x900, and 1000x700 is returned unchanged.
     */
    private Bitmap resizeBitmap(Bitmap bmp) {
        Bitmap resizeBmp = bmp;
        int imgW = bmp.getWidth();
        int imgH = bmp.getHeight();
        int displayW = StaticItems.defDisplayW;
        Matrix matrix = new Matrix();
        if (imgW >= displayW) {
            matrix.postScale(0.75f, 0.75f);
            resizeBmp = Bitmap.createBitmap(bmp, 0, 0, imgW, imgH, matrix,
                    true);
        } else if (imgH > displayW) {
            matrix.postScale(0.75f, 0.75f);
            resizeBmp = Bitmap.createBitmap(bmp, 0, 0, imgW, imgH, matrix,
                    true);
        } else if (imgW < displayW * 0.9f) {
            matrix.postScale(1.5f, 1.5f);
            resizeBmp = Bitmap.createBitmap(bmp, 0, 0, imgW, imgH, matrix,
                    true);
        }
        return resizeBmp;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle) {
            // Cancel finishes without a result, so globalBitmap keeps its current content.
            finish();
        }
        if (v.getId() == R.id.done) {

            if (StaticItems.globalBitmap != null) {
                GPUImage gpuImage = new GPUImage(context);
                // Unlike the effect screen, done always applies a filter to a photo here, whether
                // or not an overlay was tapped.
                gpuImage.setFilter(overlayadapter.getOverLayFilter(OverlayGpuAdapter.OVERLAY, position));
                // Uses the full-size globalBitmap, not the preview, so the saved image keeps its
                // source resolution.
                StaticItems.globalBitmap = gpuImage
                        .getBitmapWithFilterApplied(Bitmap
                                .createBitmap(StaticItems.globalBitmap));
                setResult(Activity.RESULT_OK);
            }
            finish();
            showInterstitial();
        }
    }

    /**
     * Empty so the back key is ignored; the screen closes only through cancel or done.
     */
    @Override
    public void onBackPressed() {

    }
}
