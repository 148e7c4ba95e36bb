/*
 * Builds a fixed table of fifteen two-input GPU blend filters, each pairing one blend mode with
 * one bundled overlay image, and renders gallery thumbnails through them off the main thread. The
 * constructor fills the static overlayfilters array through getOverLayFilter, which maps an
 * integer mode to a blend filter class, and createBlendFilter, which instantiates that class by
 * reflection and sets the decoded resource as the filter's second input. initiateGalleryIcon
 * starts one GalleryIconSetter per table entry, each filtering the given bitmap in the background
 * and setting it on its button on the UI thread. Because the table is static, every new instance
 * overwrites the filters other instances see.
 */
package wellaza.editingFolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public class GPUOverlayAdapter {

    /**
     * Mode codes understood only by getOverLayFilter; they are private, so only this class can
     * pass them.
     */
    private final int DIVIDEMODE = 0;
    private final int HARDLIGHT = 1;
    private final int LIGHTEN = 2;
    private final int OVERLAY = 3;
    private final int SCREEN = 4;
    private final int SOFTLIGHT = 5;
    private final int MULTIPLY = 6;

    private Context context;
    /**
     * Holds 19 overlay resources, but the constructor uses only the first 15, indices 0 to 14.
     */
    int[] overlayContainer = {R.mipmap.o1, R.mipmap.o2, R.mipmap.o3, R.mipmap.o4,
            R.mipmap.o5, R.mipmap.o6, R.mipmap.o7, R.mipmap.o8, R.mipmap.o9,
            R.mipmap.o10, R.mipmap.o11, R.mipmap.o12, R.mipmap.o13, R.mipmap.o14,
            R.mipmap.o15, R.mipmap.o16, R.mipmap.o17, R.mipmap.o18, R.mipmap.o19};

    public GPUOverlayAdapter(Context context) {
        this.context = context;
        // Slot i always takes resource i; modes repeat, e.g. slots 1, 3, 10 and 11 all use
        // OVERLAY.
        overlayfilters[0] = getOverLayFilter(SCREEN, overlayContainer[0]);
        overlayfilters[1] = getOverLayFilter(OVERLAY, overlayContainer[1]);
        overlayfilters[2] = getOverLayFilter(DIVIDEMODE, overlayContainer[2]);
        overlayfilters[3] = getOverLayFilter(OVERLAY, overlayContainer[3]);
        overlayfilters[4] = getOverLayFilter(MULTIPLY, overlayContainer[4]);
        overlayfilters[5] = getOverLayFilter(HARDLIGHT, overlayContainer[5]);
        overlayfilters[6] = getOverLayFilter(LIGHTEN, overlayContainer[6]);
        overlayfilters[7] = getOverLayFilter(LIGHTEN, overlayContainer[7]);
        overlayfilters[8] = getOverLayFilter(SOFTLIGHT, overlayContainer[8]);
        overlayfilters[9] = getOverLayFilter(SOFTLIGHT, overlayContainer[9]);
        overlayfilters[10] = getOverLayFilter(OVERLAY, overlayContainer[10]);
        overlayfilters[11] = getOverLayFilter(OVERLAY, overlayContainer[11]);
        overlayfilters[12] = getOverLayFilter(SOFTLIGHT, overlayContainer[12]);
        overlayfilters[13] = getOverLayFilter(SOFTLIGHT, overlayContainer[13]);
        overlayfilters[14] = getOverLayFilter(MULTIPLY, overlayContainer[14]);
    }

    /**
     * Its length of 15 sets how many thumbnails initiateGalleryIcon renders; an entry is null if
     * its filter could not be built.
     */
    public static GPUImageFilter[] overlayfilters = new GPUImageFilter[15];

    /**
     * Runs the GPU rendering in doInBackground and touches the ImageButton only in onPostExecute,
     * which AsyncTask runs on the UI thread.
     */
    private class GalleryIconSetter extends AsyncTask<Void, Void, Void> {

        ImageButton imageButton;
        Bitmap bmp;
        GPUImageFilter filter;

        public GalleryIconSetter(ImageButton imageButton, GPUImageFilter filter,
                                Bitmap bmp) {
            this.imageButton = imageButton;
            this.filter = filter;
            this.bmp = bmp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setFilter(filter);
            // The bmp field is replaced by the filtered result, which onPostExecute then shows.
            bmp = gpuImage.getBitmapWithFilterApplied(bmp);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            imageButton.setImageBitmap(bmp);
            super.onPostExecute(result);
        }
    }

    /**
     * The button array needs at least 15 entries, one per filter, and every task filters the same
     * source bitmap.
     */
    public void initiateGalleryIcon(ImageButton[] imageButton, Bitmap bmps) {

        for (int i = 0; i < overlayfilters.length; i++) {
            (new GalleryIconSetter(imageButton[i], overlayfilters[i], bmps))
                    .execute();
        }
    }

    private GPUImageFilter createBlendFilter(Context context,
                                             Class<? extends GPUImageTwoInputFilter> filterClass, int resourceId) {
        try {
            // newInstance needs a public no-argument constructor; any exception while building or
            // setting the image makes this return null.
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(
                    context.getResources(), resourceId));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private GPUImageFilter getOverLayFilter(int type, int sourceId) {
        // Any type outside the seven codes falls through to the null at the end.
        if (type == DIVIDEMODE)
            return createBlendFilter(context, GPUImageDivideBlendFilter.class,
                    sourceId);
        else if (type == HARDLIGHT)
            return createBlendFilter(context,
                    GPUImageHardLightBlendFilter.class, sourceId);
        else if (type == LIGHTEN)
            return createBlendFilter(context, GPUImageLightenBlendFilter.class,
                    sourceId);
        else if (type == OVERLAY)
            return createBlendFilter(context, GPUImageOverlayBlendFilter.class,
                    sourceId);
        else if (type == SCREEN)
            return createBlendFilter(context, GPUImageScreenBlendFilter.class,
                    sourceId);
        else if (type == SOFTLIGHT)
            return createBlendFilter(context,
                    GPUImageSoftLightBlendFilter.class, sourceId);
        else if (type == MULTIPLY)
            return createBlendFilter(context,
                    GPUImageMultiplyBlendFilter.class, sourceId);
        return null;
    }

}
