/*
 * Supplies the decoration bar's gallery items from one of three resource arrays chosen by type: 1
 * frames, 2 stickers, any other value patterns. getView builds a new square ImageView for each
 * call, sized from StaticItems.defDisplayW. A position serves as both its item and its id. The
 * count passed in sets how many items the gallery asks for, so it must not exceed the chosen
 * array's length.
 */
package wellaza.utilFolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zaldevex.lock.wellaza.R;

/**
 * Gallery items of the decoration bar: frames (type 1), stickers (type 2) or border patterns
 * (type 3).
 */
@SuppressWarnings("deprecation")
public class ImageAdapter extends BaseAdapter {
	Context con;
	/**
	 * count comes from the caller, not from the array, so positions run up to count - 1; a count
	 * above 25, 40 or 21 for the chosen array throws ArrayIndexOutOfBoundsException in getView.
	 */
	int type, count;

	public int[] imagesFrame = {R.mipmap.frame1, R.mipmap.frame2, R.mipmap.frame3, R.mipmap.frame4,
			R.mipmap.frame5, R.mipmap.frame6, R.mipmap.frame7, R.mipmap.frame8, R.mipmap.frame9,
			R.mipmap.frame10, R.mipmap.frame11, R.mipmap.frame12, R.mipmap.frame13, R.mipmap.frame14,
			R.mipmap.frame15, R.mipmap.frame16, R.mipmap.frame17, R.mipmap.frame18, R.mipmap.frame19,
			R.mipmap.frame20, R.mipmap.frame21, R.mipmap.frame22, R.mipmap.frame23, R.mipmap.frame24,
			R.mipmap.frame25};
	public int[] imagesSticker = {R.mipmap.sticker1, R.mipmap.sticker2, R.mipmap.sticker3,
			R.mipmap.sticker4, R.mipmap.sticker5, R.mipmap.sticker6, R.mipmap.sticker7,
			R.mipmap.sticker8, R.mipmap.sticker9, R.mipmap.sticker10, R.mipmap.sticker11,
			R.mipmap.sticker12, R.mipmap.sticker13, R.mipmap.sticker14, R.mipmap.sticker15,
			R.mipmap.sticker16, R.mipmap.sticker17, R.mipmap.sticker18, R.mipmap.sticker19,
			R.mipmap.sticker20, R.mipmap.sticker21, R.mipmap.sticker22, R.mipmap.sticker23,
			R.mipmap.sticker24, R.mipmap.sticker25, R.mipmap.sticker26, R.mipmap.sticker27,
			R.mipmap.sticker28, R.mipmap.sticker29, R.mipmap.sticker30, R.mipmap.sticker31,
			R.mipmap.sticker32, R.mipmap.sticker33, R.mipmap.sticker34, R.mipmap.sticker35,
			R.mipmap.sticker36, R.mipmap.sticker37, R.mipmap.sticker38, R.mipmap.sticker39,
			R.mipmap.sticker40};
	public int[] imagesPatterns = {R.mipmap.pattern1, R.mipmap.pattern2, R.mipmap.pattern3,
			R.mipmap.pattern4, R.mipmap.pattern5, R.mipmap.pattern6, R.mipmap.pattern7,
			R.mipmap.pattern8, R.mipmap.pattern9, R.mipmap.pattern10, R.mipmap.pattern11,
			R.mipmap.pattern12, R.mipmap.pattern13, R.mipmap.pattern14, R.mipmap.pattern15,
			R.mipmap.pattern16, R.mipmap.pattern17, R.mipmap.pattern18, R.mipmap.pattern19,
			R.mipmap.pattern20, R.mipmap.pattern21};

	public ImageAdapter(Context con, int type, int count) {
		this.con = con;
		this.type = type;
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the position, which callers can use as an index into the same array.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any type other than 1 or 2 falls through to the patterns.
		int[] images = type == 1 ? imagesFrame : type == 2 ? imagesSticker : imagesPatterns;
		// convertView is not reused, so each call builds and returns a fresh view.
		ImageView image = new ImageView(con);
		image.setImageResource(images[position]);
		// Square cell 15% of the display width, like the font gallery's.
		int side = Math.round(StaticItems.defDisplayW * 0.15f);
		// On a display 1080 pixels wide the side is round(162.0) = 162; while defDisplayW is still
		// 0 the cells are 0 by 0.
		image.setLayoutParams(new Gallery.LayoutParams(side, side));
		return image;
	}
}
