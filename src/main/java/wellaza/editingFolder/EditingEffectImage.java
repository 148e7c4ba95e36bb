/*
 * Previews the shared StaticItems.globalBitmap through a GPU filter picked from a horizontal strip
 * of thumbnails, and on done writes the filtered image back to StaticItems.globalBitmap. onCreate
 * sizes the preview, fills the GifScrollView strip from a GpuEffectAdapter and wires the SeekBar.
 * A thumbnail tap in GifScrollView calls the static switchFilterTo, which sets the preview filter
 * and builds the FilterAdjuster that the SeekBar then drives. Because the view, SeekBar, filter
 * and adjuster are static, GifScrollView reaches whatever the latest onCreate stored, so onCreate
 * must run before any tap. An interstitial ad is loaded on create and shown after done.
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
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import wellaza.utilFolder.AppUtils;
import wellaza.utilFolder.StaticItems;

public class EditingEffectImage extends Activity implements View.OnClickListener {

    /**
     * Static so GifScrollView's thumbnail listener can make it visible and bring it to the front.
     */
    static SeekBar adjuster;
    /**
     * Static because switchFilterTo, called from GifScrollView, sets the filter on it.
     */
    static GPUImageView gpuImageView;
    Context context = EditingEffectImage.this;
    /**
     * Resized copy used only for the on-screen preview; done filters the full-size globalBitmap
     * instead.
     */
    Bitmap effectBitmap;
    GpuEffectAdapter gpueffectAdapter;
    GPUImageFilter[] filterCollection;
    InterstitialAd mInterstitialAd;
    /**
     * Set only by switchFilterTo and cleared in onCreate, so done before any thumbnail tap leaves
     * globalBitmap as it was.
     */
    private static GPUImageFilter mFilter;
    /**
     * Rebuilt by switchFilterTo for each new filter; while it is null, SeekBar moves only request
     * a re-render.
     */
    static GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    GifScrollView scroll;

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
        mInterstitialAd = new InterstitialAd(EditingEffectImage.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after each close so a later showInterstitial call has a fresh ad to
                // show.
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
        RelativeLayout toplay = (RelativeLayout) findViewById(R.id.toplay);
        RelativeLayout.LayoutParams hp = (RelativeLayout.LayoutParams) toplay.getLayoutParams();
        // The top bar is pushed down by 11% of the display height, e.g. 2000 px gives a 220 px
        // margin.
        hp.topMargin = (int) (StaticItems.defDisplayH * 0.11f);

        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimageeffect_);
        mFilter = null;

        // With no shared bitmap the preview stays empty, but the thumbnail strip below is still
        // built.
        if (StaticItems.globalBitmap != null) {
            effectBitmap = resizeBitmap(StaticItems.globalBitmap);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gpuImageView
                    .getLayoutParams();
            // The view is sized to the resized bitmap's pixel size so the preview keeps the
            // image's proportions.
            params.width = effectBitmap.getWidth();
            params.height = effectBitmap.getHeight();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            gpuImageView.setLayoutParams(params);

            gpuImageView.setImage(effectBitmap);
        }
        scroll = (GifScrollView) findViewById(R.id.effectview);
        gpueffectAdapter = new GpuEffectAdapter(this,
                AppUtils.getImageThumbnail(StaticItems.globalBitmap, 100));
        scroll.setAdapter(this, gpueffectAdapter);
        adjuster = (SeekBar) findViewById(R.id.adjuster);
        adjuster.bringToFront();
        adjuster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                    System.out.println("" + progress);
                }
                // Requests a render on every progress change, whether or not a filter has been
                // chosen yet.
                gpuImageView.requestRender();
            }
        });

    }

    /**
     * Picks a preview scale by comparing the image to StaticItems.defDisplayW, taking the first
     * branch that matches. With a 1080 display: 1200x800 is at least the width, so 0.75 gives
     * 900x600; 600x1200 has height over 1080, giving 450x900; 800x600 is under 972 (90%), so 1.5
     * gives 1200x900; 1000x700 matches none and the same bitmap is returned unscaled.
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

    /**
     * A null filter is ignored, so the previous filter and adjuster stay in place.
     */
    static void switchFilterTo(final GPUImageFilter filter) {
        if (filter != null) {
            mFilter = filter;
            gpuImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes without setting a result, so globalBitmap is left untouched.
        if (v.getId() == R.id.cancle) {
            finish();
        }
        if (v.getId() == R.id.done) {

            if (StaticItems.globalBitmap != null) {
                // With no thumbnail tapped, mFilter is null and globalBitmap is kept as is, yet
                // RESULT_OK is still set.
                if (mFilter != null) {
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setFilter(mFilter);
                    // Filtering globalBitmap rather than effectBitmap keeps the output at the
                    // source resolution, not the preview scale.
                    StaticItems.globalBitmap = gpuImage
                            .getBitmapWithFilterApplied(Bitmap
                                    .createBitmap(StaticItems.globalBitmap));
                }
                setResult(Activity.RESULT_OK);
            }
            finish();
            showInterstitial();
        }
    }

    /**
     * Left empty so the back key does nothing; only cancel or done close this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
