/*
 * Wraps one GPUImage filter and maps a 0-100 percent onto that filter's main setting on a linear
 * scale. adjust() tests the filter's class in a fixed order and sets one parameter between a start
 * and an end value for that class. Filters of any other class are left unchanged.
 */
package wellaza.editingFolder;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrossHatch;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Maps the effect screen's 0-100 slider onto the main parameter of the chosen filter.
 */
public class GPUImageFilterTools {

    public static class FilterAdjuster {
        /**
         * The filter given at construction; each adjust call changes it in place.
         */
        private final GPUImageFilter f;

        public FilterAdjuster(GPUImageFilter filter) {
            f = filter;
        }

        /** Filters without a main parameter are left alone. */
        public void adjust(int percent) {
            // The chain stops at the first matching instanceof, so a subclass of a listed filter
            // takes that filter's branch and gets only its setting.
            if (f instanceof GPUImageContrastFilter) ((GPUImageContrastFilter) f).setContrast(range(percent, 0f, 2f));
            else if (f instanceof GPUImageGammaFilter) ((GPUImageGammaFilter) f).setGamma(range(percent, 0f, 3f));
            else if (f instanceof GPUImageHueFilter) ((GPUImageHueFilter) f).setHue(range(percent, 0f, 360f));
            else if (f instanceof GPUImageBrightnessFilter) ((GPUImageBrightnessFilter) f).setBrightness(range(percent, -1f, 1f));
            else if (f instanceof GPUImageSepiaFilter) ((GPUImageSepiaFilter) f).setIntensity(range(percent, 0f, 2f));
            else if (f instanceof GPUImageSharpenFilter) ((GPUImageSharpenFilter) f).setSharpness(range(percent, -4f, 4f));
            else if (f instanceof GPUImageSaturationFilter) ((GPUImageSaturationFilter) f).setSaturation(range(percent, 0f, 2f));
            else if (f instanceof GPUImageExposureFilter) ((GPUImageExposureFilter) f).setExposure(range(percent, -10f, 10f));
            else if (f instanceof GPUImagePixelationFilter) ((GPUImagePixelationFilter) f).setPixel(range(percent, 1f, 100f));
            else if (f instanceof GPUImageHighlightShadowFilter) ((GPUImageHighlightShadowFilter) f).setShadows(range(percent, 0f, 1f));
            else if (f instanceof GPUImageMonochromeFilter) ((GPUImageMonochromeFilter) f).setIntensity(range(percent, 0f, 1f));
            else if (f instanceof GPUImageRGBFilter) ((GPUImageRGBFilter) f).setRed(range(percent, 0f, 1f));
            else if (f instanceof GPUImageWhiteBalanceFilter) ((GPUImageWhiteBalanceFilter) f).setTemperature(range(percent, 2000f, 8000f));
            else if (f instanceof GPUImageVignetteFilter) ((GPUImageVignetteFilter) f).setVignetteStart(range(percent, 0f, 1f));
            else if (f instanceof GPUImageCrossHatch) ((GPUImageCrossHatch) f).setCrossHatchSpacing(range(percent, 0f, 0.06f));
        }

        private float range(int percent, float start, float end) {
            // Linear map with percent 0 at start and 100 at end; sharpness at 75 gives 8 * 75 /
            // 100 - 4 = 2. Nothing clamps percent, so values outside 0-100 land past the ends.
            return (end - start) * percent / 100f + start;
        }
    }
}
