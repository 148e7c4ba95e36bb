/*
 * Feeds a grid of thumbnails, one per drawable in the typed array chosen by itemId 1 to 6. The
 * array is kept open for the adapter's life, because getCount and getView both read it. Each call
 * to getView inflates a new square cell a quarter of the display width wide and does not reuse
 * convertView.
 */
package wellaza.utilFolder;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldevex.lock.wellaza.R;

@SuppressWarnings("deprecation")
public class GridAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	int itemId;
	public TypedArray imageList;

	public GridAdapter(Activity context, int itemId) {
		this.context = context;
		this.itemId = itemId;
		inflater = LayoutInflater.from(this.context);
		setTypedArray(itemId);
	}

	/**
	 * An itemId outside 1 to 6 leaves imageList null, and getCount then throws
	 * NullPointerException.
	 */
	private void setTypedArray(int itemId) {
		switch(itemId){
		case 1:
			imageList =context.getResources().obtainTypedArray(R.array.gridfirst);
			break;
		case 2:
			imageList =context.getResources().obtainTypedArray(R.array.gridsecond);
			break;
		case 3:
			imageList =context.getResources().obtainTypedArray(R.array.gridthird);
			break;
		case 4:
			imageList =context.getResources().obtainTypedArray(R.array.gridfourth);
			break;
		case 5:
			imageList =context.getResources().obtainTypedArray(R.array.gridfifth);
			break;
		case 6:
			imageList =context.getResources().obtainTypedArray(R.array.gridsix);
			break;
		
		}
		
	}

	@Override
	public int getCount() {
		return imageList.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	static class ViewHolder{
		ImageView imageview;
		RelativeLayout lin;
	}
	/**
	 * The ViewHolder is stored as the tag but never read back here, since each call inflates a
	 * fresh view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolder viewHolder=new ViewHolder();
		itemView =  inflater.inflate(R.layout.gridviewimage,null);
		viewHolder.imageview = (ImageView) itemView.findViewById(R.id.imageView1);
		viewHolder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// An entry that is not a resource gives id 0.
		viewHolder.imageview.setImageResource(imageList.getResourceId(position, 0));

		viewHolder.lin=(RelativeLayout) itemView.findViewById(R.id.lin);
		// AbsListView params suit a cell placed directly in a grid or list view; a 720 display
		// width gives a 180 by 180 cell.
		viewHolder.lin.setLayoutParams(new AbsListView.LayoutParams(Math.round(StaticItems.defDisplayW*0.25f), Math.round(StaticItems.defDisplayW*0.25f)));
		itemView.setTag(viewHolder);
		
		return itemView;
	}
}
