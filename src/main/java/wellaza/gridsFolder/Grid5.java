package wellaza.gridsFolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldevex.lock.wellaza.CollageEditorScreen;
import com.zaldevex.lock.wellaza.R;

import wellaza.utilFolder.StaticItems;
import wellaza.utilFolder.Zoom;

/**
 * Collage cell for the five-image grids; which arrangement is shown depends on StaticItems.gridNo
 * at construction time.
 */
public class Grid5 extends RelativeLayout{
	Context con;
	public TypedArray imageList;
	ImageView img1,img2,img3,img4,img5;
	public Grid5(Context con) {
		super(con);
		this.con = con;
		imageList =con.getResources().obtainTypedArray(R.array.gridlayfive);
		//add layout
		LayoutInflater vi = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Five-image grids start after gridNo 23, so gridNo 24 gives layoutNo 1 and array index 0,
		// and gridNo 25 gives index 1. Any gridNo of 23 or less gives a negative index.
		int layoutNo = StaticItems.gridNo-23;
		// Inflated against this parent but not attached, so the layout params come from this
		// RelativeLayout before addView.
		View v = vi.inflate(imageList.getResourceId(layoutNo-1, 0), this, false);
		imageList.recycle();
		addView(v);
		//find view
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);

		//set click listeners
		img1.setOnClickListener(clicklistener);
		img2.setOnClickListener(clicklistener);
		img3.setOnClickListener(clicklistener);
		img4.setOnClickListener(clicklistener);
		img5.setOnClickListener(clicklistener);
	}

	/**
	 * Inflates nothing and leaves the image fields null, so thickness and the click listener need
	 * the other constructor.
	 */
	public Grid5(Context context, boolean z) {
		super(context);
	}
	
	/**
	 * One listener serves all five slots: it records the tapped slot as the target for the next
	 * picked image, then opens the source chooser.
	 */
	View.OnClickListener clicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v==img1){
				StaticItems.selectimageView = img1;
			}
			if(v==img2){
				StaticItems.selectimageView = img2;
			}
			if(v==img3){
				StaticItems.selectimageView = img3;
			}
			if(v==img4){
				StaticItems.selectimageView = img4;
			}
			if(v==img5){
				StaticItems.selectimageView = img5;
			}
			new PopUp(con);

		}
	};
	
	
	/**
	 * Each slot's params must be LinearLayout.LayoutParams, so each image's parent has to be a
	 * LinearLayout.
	 */
	public void thickness(int thickness)
	{
		LinearLayout.LayoutParams layout1 = (LinearLayout.LayoutParams) img1.getLayoutParams();
		img1.setLayoutParams(CollageEditorScreen.calculateMargin(layout1,thickness));
		
		LinearLayout.LayoutParams layout2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
		img2.setLayoutParams(CollageEditorScreen.calculateMargin(layout2,thickness));

		LinearLayout.LayoutParams layout3 = (LinearLayout.LayoutParams) img3.getLayoutParams();
		img3.setLayoutParams(CollageEditorScreen.calculateMargin(layout3,thickness));
		
		LinearLayout.LayoutParams layout4 = (LinearLayout.LayoutParams) img4.getLayoutParams();
		img4.setLayoutParams(CollageEditorScreen.calculateMargin(layout4,thickness));

		
		LinearLayout.LayoutParams layout5 = (LinearLayout.LayoutParams) img5.getLayoutParams();
		img5.setLayoutParams(CollageEditorScreen.calculateMargin(layout5,thickness));

		
		
		if(StaticItems.id != 0)
			Zoom.select();
	}
}
