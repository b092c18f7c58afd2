/*
 * Pages through ImageItem pictures full-size, each inside a PhotoView. addDatas replaces the whole
 * list and remove deletes one entry, and both trigger notifyDataSetChanged. Paths starting with
 * "http" are loaded through Picasso, which shows the err drawable on failure. Any other path is
 * decoded as a local file.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.pandabooks.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ShowImgAdapter extends PagerAdapter {
    Context context;
    private final LayoutInflater inflater;
    public ArrayList<ImageItem> images = new ArrayList<>();

    public ShowImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addDatas(ArrayList<ImageItem> imgs) {
        images.clear();
        images.addAll(imgs);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index, so position must be between 0 and size - 1.
        images.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Every page counts as changed, so after remove or addDatas the pager rebuilds its pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = inflater.inflate(R.layout.pop_img, container, false);
        PhotoView view = (PhotoView) inflate.findViewById(R.id.photo_img);
        // Only the prefix is checked, so both http and https addresses go to Picasso.
        if (images.get(position).path.startsWith("http")) {
            Picasso.with(context).load(images.get(position).path).error(R.drawable.err).into(view);
        } else
            view.setImageBitmap(BitmapFactory.decodeFile(images.get(position).path));

        // The page is added before it is returned. destroyItem later removes the same view object.
        container.addView(inflate);
        return inflate;
    }
}
