/*
 * Hosts a one-image collage cell: it inflates a layout picked from the gridlayone array at index
 * StaticItems.gridNo and adds it as its only child. Clicking the image records it in
 * StaticItems.selectimageView and constructs a PopUp with the context; thickness recomputes the
 * image's margins through CollageEditorScreen.calculateMargin and then may call Zoom.select.
 */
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

public class Grid1 extends RelativeLayout {
    public ImageView img1;
    public TypedArray imageList;
    Context con;
    View.OnClickListener clicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // Matched by view id, so this holds only while img1 has an id distinct from other
            // clickable views using this listener.
            if (v.getId() == img1.getId()) {

                StaticItems.selectimageView = img1;

                new PopUp(con);
            }

        }
    };

    /**
     * Builds an empty view: nothing is inflated and con and img1 stay null, so clicks and
     * thickness work only on a cell from the one-argument constructor.
     */
    public Grid1(Context context, boolean isEditable) {
        super(context);
    }

    public Grid1(Context context) {
        super(context);
        con = context;


        imageList = con.getResources().obtainTypedArray(
                R.array.gridlayone);

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout view = (LinearLayout) inflater.inflate(
                imageList.getResourceId(StaticItems.gridNo, 0), this,
                false);



        // The resource id is read before recycling; imageList stays referenced but must not be
        // read after this point.
        imageList.recycle();
        addView(view);
        img1 = (ImageView) findViewById(R.id.img1);
        img1.setOnClickListener(clicklistener);
    }

    public void thickness(int i) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img1
                .getLayoutParams();

        // The image's current LayoutParams go in and the result replaces them, with thickness i.
        params = CollageEditorScreen.calculateMargin(params, i);
        img1.setLayoutParams(params);


        if (StaticItems.id != 0) {
            Zoom.select();
        }
    }
}
