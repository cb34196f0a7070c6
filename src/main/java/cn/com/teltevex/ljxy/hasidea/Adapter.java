/*
 * Shows a list of bitmaps as image rows in an AdapterView, reading the list passed to the
 * constructor directly. getView inflates R.layout.item only when no recycled row is given, keeps
 * the row's ImageView in a holder stored as the row tag, and reads that holder back on reuse.
 */
package cn.com.teltevex.ljxy.hasidea;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.teltevex.ljxy.R;

import java.util.List;

public class Adapter extends BaseAdapter {
    private View view;
    private Context context;
    List<Bitmap> picpath;

    public Adapter(Context context, List<Bitmap> picpath) {
        this.context = context;
        this.picpath = picpath;
    }


    @Override
    public int getCount() {
        return picpath.size();
    }

    @Override
    public Object getItem(int position) {
        return picpath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
            viewholder.img = view.findViewById(R.id.imageView);
            view.setTag(viewholder);
        } else {
            // reuse the recycled row handed in by the list
            view = convertView;
            viewholder = (Viewholder) view.getTag();
        }
        // The bitmap is set on every call because a recycled row still shows the image of the
        // position it held before.
        viewholder.img.setImageBitmap(picpath.get(position));

        return view;
    }


    private class Viewholder {
        private ImageView img;
    }
}
