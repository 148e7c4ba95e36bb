/*
 * Turns a HorizontalScrollView into a tappable strip of choices for the two editing screens.
 * setAdapter or setOverlayAdapter clears the single child ViewGroup the layout must provide, adds
 * one view per adapter position tagged with its index, and attaches the matching listener. A tap
 * highlights the tapped view, dims the previous one through lastview, forwards the index to
 * EditingEffectImage.switchFilterTo or EditingOverlayImage.setOverlay, and scrolls the item to the
 * screen centre with setCenter. The effect listener reads effectadapter.filterCollection, so
 * setAdapter must have run before any tap in effect mode.
 */
package wellaza.editingFolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import wellaza.utilFolder.StaticItems;

public class GifScrollView extends HorizontalScrollView {
    GpuEffectAdapter effectadapter;
    OverlayGpuAdapter overlayadapter;
    Context con;
    GPUImageView overImageView;
    /**
     * Last tapped item, shared by both listeners; null until the first tap, so nothing is dimmed
     * then.
     */
    View lastview;

    public GifScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
    }

    public void setAdapter(Context con, GpuEffectAdapter adapter) {
        this.effectadapter = adapter;
        this.con = con;
        // The exception is caught and printed here, so a strip with no child simply stays empty.
        try {
            fillViewWithAdapter(adapter);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }

    }

    public void setOverlayAdapter(Context con, OverlayGpuAdapter adapter,
                                  GPUImageView overImage) {
        this.overlayadapter = adapter;
        this.con = con;
        overImageView = overImage;

        try {
            fillViewWithOverlayAdapter(adapter);
        } catch (ZeroChildException e) {
            e.printStackTrace();
        }

    }

    private void fillViewWithOverlayAdapter(OverlayGpuAdapter adapter)
            throws ZeroChildException {
        // The layout must give this view one ViewGroup child to hold the item views.
        if (this.getChildCount() == 0) {
            throw new ZeroChildException(
                    "GifScrollView must have one child");
        }
        if (this.getChildCount() == 0 || adapter == null)
            return;

        ViewGroup parent = (ViewGroup) this.getChildAt(0);
        // Clearing first means calling the setter again replaces the items instead of adding
        // duplicates.
        parent.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, parent);
            parent.addView(v);
            // The tag is the adapter position, read back by the listeners through toString and
            // parseInt.
            v.setTag(i);
            v.setOnClickListener(overlayListener);
        }
    }

    OnClickListener overlayListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (lastview != null)
                lastview.setBackgroundResource(R.mipmap.btn_default_disabled_holo_light);

            view.setBackgroundResource(R.mipmap.btn_default_focused_holo_light);
            lastview = view;

            // Reaches static fields that EditingOverlayImage.onCreate set, so that screen must
            // have been created.
            EditingOverlayImage.setOverlay(Integer.parseInt(view.getTag()
                    .toString()));
            setCenter(Integer.parseInt(view.getTag().toString()));

        }
    };

    private void fillViewWithAdapter(GpuEffectAdapter adapter)
            throws ZeroChildException {
        if (this.getChildCount() == 0) {
            throw new ZeroChildException(
                    "GifScrollView must have one child");
        }
        if (this.getChildCount() == 0 || adapter == null)
            return;

        ViewGroup parent = (ViewGroup) this.getChildAt(0);
        parent.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, parent);
            parent.addView(v);
            v.setTag(i);
            v.setOnClickListener(effectListener);
        }
    }

    OnClickListener effectListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (lastview != null)
                lastview.setBackgroundResource(R.mipmap.btn_default_disabled_holo_light);

            view.setBackgroundResource(R.mipmap.btn_default_focused_holo_light);
            lastview = view;
            // The SeekBar is shown only once an effect is chosen, then raised above the preview.
            EditingEffectImage.adjuster.setVisibility(View.VISIBLE);
            EditingEffectImage.adjuster.bringToFront();
            // Tag i came from adapter position i, so it indexes filterCollection directly.
            EditingEffectImage.switchFilterTo(effectadapter.filterCollection[Integer
                    .parseInt(view.getTag().toString())]);
            setCenter(Integer.parseInt(view.getTag().toString()));

        }
    };

    /**
     * Scrolls so the item's centre meets the display centre: with a 1080 display, an item at left
     * 1200 and width 200 gives 1200 - 540 + 100 = 760.
     */
    public void setCenter(int position) {
        ViewGroup items = (ViewGroup) getChildAt(0);

        int imageWidth;
        View item = items.getChildAt(position);
        imageWidth = item.getWidth();
        int itemLeft = item.getLeft();
        // scroll so the item's center lines up with the screen's center
        int desiredX = itemLeft - (StaticItems.defDisplayW / 2)
                + (imageWidth / 2);
        smoothScrollTo(desiredX, 0);
    }

}
