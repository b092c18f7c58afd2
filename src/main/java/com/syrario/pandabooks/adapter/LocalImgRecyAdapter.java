/*
 * Builds its cells as plain ImageViews in code, sized from screen density, and loads each image
 * with Picasso, falling back to an error drawable. A path starting with "http" is treated as a URL
 * and anything else as a local file. Every cell shares the adapter as its click listener, and the
 * cell's position is stored as its view tag. The host reads the public images list directly to
 * save and preview.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.syrario.pandabooks.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of a note's images (URLs or local files) for a grid; a tap reports the position.
 */
public class LocalImgRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * Read directly by the host; it is replaced only through adddata.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    private MyItemClickListener listener;

    public LocalImgRecyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the images.
     */
    public void adddata(ArrayList<ImageItem> imgs) {
        // Clears before copying, so passing this same list back would empty it.
        images.clear();
        images.addAll(imgs);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView img = new ImageView(context);
        // 4dp converted to pixels. At density 2.0 the padding is 8px and the cell height is 25 × 8
        // = 200px, i.e. 100dp.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        img.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 25));
        img.setPadding(pad, pad, pad, pad);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(img) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = images.get(position).path;
        // "http" also matches "https", so both load as URLs.
        if (path.startsWith("http")) {
            Picasso.with(context).load(path).error(R.drawable.err).into((ImageView) holder.itemView);
        } else {
            Picasso.with(context).load(new File(path)).error(R.drawable.err).into((ImageView) holder.itemView);
        }
        // The tag is reset on every bind because holders are recycled for other positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored.
        if (listener != null) listener.onItemClick(view, (int) view.getTag());
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
