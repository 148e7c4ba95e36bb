/*
 * Supplies a list widget with one square thumbnail per GPU filter, each showing the same source
 * bitmap with that filter applied. The constructor builds a fixed array of 29 configured filter
 * instances, and a list position is simply an index into that array, so getCount, getItem and
 * getItemId all follow it. For a newly inflated row, getView starts a GalleryIconSetter task that
 * renders the filtered preview in the background and hands the result to the row's ImageView on
 * the UI thread. The holder field is overwritten on every getView call, so it only ever refers to
 * the row handled last.
 */
package wellaza.editingFolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCoffeeCream;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrossHatch;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterEffect;
import jp.co.cyberagent.android.gpuimage.GPUImageFunnyStrech;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLomo;
import jp.co.cyberagent.android.gpuimage.GPUImageLumerence;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNewEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSeventies;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToon;
import jp.co.cyberagent.android.gpuimage.GPUImageTwirl;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWrap;
import jp.co.cyberagent.android.gpuimage.GPUImageXmin;

import wellaza.utilFolder.StaticItems;

public class GpuEffectAdapter extends BaseAdapter {

    Context context;
    /**
     * Source image for every preview; each task reads it and renders its own filtered result from
     * it.
     */
    Bitmap effectBitmap;
    Holder holder;
    /**
     * Order matters to callers: index i here is list position i and is the object getItem returns
     * for it. Two brightness entries exist, one set to -0.3 and one built with no argument, so
     * they count as separate positions.
     */
    public GPUImageFilter[] filterCollection;
    public int currPosition = 0;

    /**
     * The filter objects are created once per adapter, so a preview task and any getItem caller
     * see the same instance for a given position.
     */
    public GpuEffectAdapter(Context context, Bitmap effectBitmap) {

        this.context = context;
        this.effectBitmap = effectBitmap;
        filterCollection = new GPUImageFilter[]{
                new GPUImageContrastFilter(2.0f),
                new GPUImageGammaFilter(0.5f),
                new GPUImageColorInvertFilter(),
                new GPUImagePixelationFilter(),
                new GPUImageHueFilter(180.0f),
                new GPUImageBrightnessFilter(-0.3f),
                new GPUImageGrayscaleFilter(),
                new GPUImageSepiaFilter(1.74f),
                new GPUImageSharpenFilter(4.0f),
                new GPUImageSaturationFilter(2.0f),
                new GPUImageExposureFilter(1.0f),
                new GPUImageHighlightShadowFilter(1.0f, 1.0f),
                new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.f}),
                new GPUImageRGBFilter(0.5f, 0.5f, 0.5f),
                new GPUImageWhiteBalanceFilter(0.0f, 0.0f),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f),
                new GPUImageBrightnessFilter(),
                new GPUImageCoffeeCream(),
                new GPUImageFilterEffect(),
                new GPUImageLomo(),
                new GPUImageLumerence(),
                new GPUImageNewEdgeDetection(),
                new GPUImageSeventies(),
                new GPUImageToon(),
                new GPUImageTwirl(),
                new GPUImageWrap(),
                new GPUImageXmin(),
                new GPUImageCrossHatch(0.01f, 0.001f),
                new GPUImageFunnyStrech(0.5f, 0.5f)
        };
    }

    @Override
    public int getCount() {
        // 29, one per entry in filterCollection.
        return filterCollection.length;
    }

    @Override
    public Object getItem(int position) {
        return filterCollection[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout layout = null;
        // Only a freshly inflated row is configured and gets a preview task; the else branch just
        // recovers the holder stored in the view's tag.
        if (convertView == null) {
            layout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.photo_item, null);

            holder = new Holder();

            holder.image = (ImageView) layout.findViewById(R.id.imageView1);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.setBackgroundResource(R.mipmap.btn_default_disabled_holo_light);
            // The thumbnail side is 16 percent of StaticItems.defDisplayW, rounded; for a width of
            // 1080 that is 172.8, giving a 173 by 173 pixel square with a 2 pixel margin on each
            // side.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Math.round(StaticItems.defDisplayW * .16f), Math.round(StaticItems.defDisplayW * .16f));
            param.setMargins(2, 2, 2, 2);
            holder.image.setLayoutParams(param);
            // render the filter preview off the UI thread
            new GalleryIconSetter(holder.image, filterCollection[position], effectBitmap).execute();
            // The tag lets a recycled view hand its holder back in the else branch without another
            // findViewById.
            layout.setTag(holder);

        } else {
            layout = (RelativeLayout) convertView;
            holder = (Holder) layout.getTag();

        }

        return layout;
    }

    /**
     * Each instance carries one ImageView, one filter and one bitmap; the bitmap field starts as
     * the source and is replaced by the filtered result before onPostExecute reads it.
     */
    private class GalleryIconSetter extends AsyncTask<Void, Void, Void> {
        GPUImageFilter filter;
        Bitmap bmp;
        ImageView imageButton;

        public GalleryIconSetter(ImageView imb, GPUImageFilter filter, Bitmap toApply) {
            this.imageButton = imb;
            this.filter = filter;
            this.bmp = toApply;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each task builds its own GPUImage, so concurrent previews share no renderer object.
            GPUImage img_gpu = new GPUImage(context);
            img_gpu.setFilter(filter);
            // The filtered result replaces the reference to the source in this task only; the
            // adapter's effectBitmap field is left as it was.
            bmp = img_gpu.getBitmapWithFilterApplied(bmp);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, which the ImageView updates below require.
            super.onPostExecute(result);
            imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageButton.setImageBitmap(bmp);
        }
    }

    /**
     * Keeps the thumbnail view reachable from the row's tag.
     */
    private class Holder {
        public ImageView image;

    }
}
