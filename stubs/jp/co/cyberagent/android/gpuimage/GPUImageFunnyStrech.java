// Stand-in for the OpenGL image-filter library: filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFunnyStrech extends GPUImageFilter {
    public GPUImageFunnyStrech(float x, float y) {
    }
}
