/*
 * Supplies a list of overlay thumbnails and builds the matching overlay blend filter for a chosen
 * position. The thumbnail array begins with a "no overlay" entry followed by one thumbnail per
 * overlay, so it is one entry longer than the overlay array and positions are shifted by one
 * against it. getView only shows thumbnails, while getOverLayFilter turns a selected position into
 * a two-input blend filter whose second input is either the overlay drawable or a blank bitmap the
 * size of StaticItems.globalBitmap.
 */
package wellaza.editingFolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldevex.lock.wellaza.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import wellaza.utilFolder.StaticItems;

public class OverlayGpuAdapter extends BaseAdapter {
	Context con;

	/**
	 * The only category getOverLayFilter handles; any other value falls through the switch and
	 * yields null.
	 */
	static final int OVERLAY = 1;

	/**
	 * 19 full-size overlay images, reached by list position minus one.
	 */
	public int[] overlayContainer = new int[]{
			R.mipmap.o1, R.mipmap.o2, R.mipmap.o3, R.mipmap.o4, R.mipmap.o5,
			R.mipmap.o6, R.mipmap.o7, R.mipmap.o8, R.mipmap.o9, R.mipmap.o10, R.mipmap.o11,
			R.mipmap.o12, R.mipmap.o13, R.mipmap.o14, R.mipmap.o15, R.mipmap.o16, R.mipmap.o17,
			R.mipmap.o18, R.mipmap.o19
	};
	public int[] overlayContainerthumb = new int[]{
			R.mipmap.nooverlay, R.mipmap.ot1, R.mipmap.ot2, R.mipmap.ot3, R.mipmap.ot4, R.mipmap.ot5,
			R.mipmap.ot6, R.mipmap.ot7, R.mipmap.ot8, R.mipmap.ot9, R.mipmap.ot10, R.mipmap.ot11,
			R.mipmap.ot12, R.mipmap.ot13, R.mipmap.ot14, R.mipmap.ot15, R.mipmap.ot16, R.mipmap.ot17,
			R.mipmap.ot18, R.mipmap.ot19
	};

	public OverlayGpuAdapter(Context con) {
		this.con = con;
	}

	@Override
	public int getCount() {

		// The count follows overlayContainerthumb (20 entries): no overlay, then each overlay.
		return overlayContainerthumb.length;

	}

	@Override
	public Object getItem(int position) {
		return overlayContainer[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = null;
		if (convertView == null) {

			grid = RelativeLayout.inflate(con, R.layout.photo_item, null);
			holder = new Holder();
			holder.image = (ImageView) grid.findViewById(R.id.imageView1);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			grid.setBackgroundResource(R.mipmap.btn_default_disabled_holo_light);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Math.round(StaticItems.defDisplayW * .16f), Math.round(StaticItems.defDisplayW * .16f));
			param.setMargins(2, 2, 2, 2);
			holder.image.setLayoutParams(param);
			grid.setTag(holder);

		} else {

			grid = convertView;
			holder = (Holder) grid.getTag();

		}
		// Set on every call, recycled rows included, so each row shows the thumbnail for its
		// current position.
		holder.image.setBackgroundResource(overlayContainerthumb[position]);

		return grid;
	}

	GPUImageFilter getOverLayFilter(int category, int position) {
		GPUImageFilter filter = null;
		switch (category) {
			case OVERLAY:
				// createBlendFilter can itself return null, so callers must handle null from
				// either path.
				filter = createBlendFilter(con, GPUImageOverlayBlendFilter.class, position);
				break;

		}
		return filter;
	}

	// position 0 means "no overlay": blend with an empty bitmap of the image's size
	private GPUImageFilter createBlendFilter(
			Context context,
			Class<? extends GPUImageTwoInputFilter> filterClass, int position) {
		GPUImageTwoInputFilter filter = null;
		try {
			// Reflection needs an accessible no-argument constructor; any exception here or while
			// decoding is printed and turns into a null result.
			filter = filterClass.newInstance();

			if (position != 0) {

				// Position 3 picks overlayContainer[2], the o3 drawable, matching thumbnail ot3
				// shown at that same position.
				filter.setBitmap(BitmapFactory.decodeResource(
						context.getResources(), overlayContainer[position - 1]));
			} else {
				// StaticItems.globalBitmap must be set before position 0 is requested, since its
				// width and height size this blank ARGB_8888 input.
				filter.setBitmap(Bitmap.createBitmap(StaticItems.globalBitmap.getWidth(), StaticItems.globalBitmap.getHeight(), Bitmap.Config.ARGB_8888));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return filter;
	}

	private class Holder {
		public ImageView image;

	}

	private Holder holder;

}
