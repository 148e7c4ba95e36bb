// Stand-in for the OpenGL image-filter library: base filter, applies nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
