package wellaza.utilFolder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * State shared by the screens, the grids and the decoration tools.
 */
public class StaticItems {
	/** Screen size in pixels, set by CollageMainScreen. */
	public static int defDisplayW, defDisplayH;
	/** The chosen grid, 0 to 53. */
	public static int gridNo;
	/** Id of the selected cell; 0 while none is selected. */
	public static int id;
	/** Id of the newest text sticker (0 before the first) and how many there are. */
	public static int textid, noOfTextView;
	/** Doodle stroke width and the last colour picked. */
	public static int paintSize = 10;
	public static int color = Color.RED;
	/** isPaint: touches draw on the doodle layer; touch: the decoration bar is showing. */
	public static boolean isPaint, touch;
	/** The cell that a picked photo or a filter result goes into. */
	public static ImageView selectimageView;
	/** The photo handed to and back from the filter screens. */
	public static Bitmap globalBitmap;
	/** Path of the file the camera writes to. */
	public static String mImageCapturePath;
}
