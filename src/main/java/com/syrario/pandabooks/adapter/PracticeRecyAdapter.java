/*
 * Builds the practice home list. Position 0 is a banner carousel, position 1 is a row with two
 * buttons, and each position from 2 on is a card for one category from IndexModel.DataBean.
 * adddatas stores the data and sets the item count to the number of categories plus 2. Until it is
 * called, only the banner and button rows exist and the banner has no images. Most clicks start
 * activities directly. A category card opens PraticeTypeActivity with its name and id, a banner
 * opens WebviewActivity, and the buttons open DataReportActivity or IntelligentExerciseActivity.
 * HomeIconManger supplies each card's color and icon.
 */
package com.syrario.pandabooks.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.Pratice.DataReportActivity;
import com.syrario.pandabooks.activity.Pratice.IntelligentExerciseActivity;
import com.syrario.pandabooks.activity.Pratice.PraticeTypeActivity;
import com.syrario.pandabooks.activity.WebviewActivity;
import com.syrario.pandabooks.bean.Inmodel.IndexModel;
import com.syrario.pandabooks.fragment.HomeIconManger;
import com.syrario.pandabooks.tools.MyBannerHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PracticeRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    LayoutInflater inflater;
    Context context;
    public HomeIconManger manger;
    List<IndexModel.DataBean.BannerBean> banners;
    /**
     * Defaults to 2, for the head and body rows. Category rows are therefore never created while
     * cates is still unset.
     */
    int length = 2;
    public IndexModel.DataBean dataBean;

    public void adddatas(IndexModel.DataBean dataBean) {
        this.dataBean = dataBean;
        cates = this.dataBean.getCate();
        // For example, 5 categories give 7 rows.
        length = cates.size() + 2;
        notifyDataSetChanged();
    }

    public PracticeRecyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        manger = new HomeIconManger();
    }

    /**
     * Their ordinals are the view type ints: head 0, body 1, list 2.
     */
    public enum ITEM_TYPE {
        head,
        body,
        list
    }

    private List<IndexModel.DataBean.CateBean> cates;

    @Override
    public int getItemViewType(int position) {

        // Maps position 0 to head, 1 to body and every later position to list.
        return position == 0 ? ITEM_TYPE.head.ordinal()
                : (position == 1 ? ITEM_TYPE.body.ordinal() : ITEM_TYPE.list.ordinal());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEM_TYPE.head.ordinal() ? new ItemBanner(inflater.inflate(R.layout.item_banner, parent, false)) :
                (viewType == ITEM_TYPE.body.ordinal() ? new ItemMyViewHolder(inflater.inflate(R.layout.item_practie_btn, parent, false)) :
                        new ItemHolder(inflater.inflate(R.layout.item_practice, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Subtracting 2 from the position gives the category index, so position 4 uses
            // cates[2]. The color is looked up by index and the icon by category name.
            itemHolder.practice_card.setCardBackgroundColor(context.getResources()
                    .getColor(manger.getColor(position - 2)));
            itemHolder.practice_name.setText(cates.get(position - 2).getName());
            itemHolder.practice_img.setImageResource(manger.getIcon(cates.get(position - 2).getName()));

            // A new listener is attached on each bind. It captures the final position, so it opens
            // the category this row currently shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("通用", "onClick: ");
                    Intent intent = new Intent(context, PraticeTypeActivity.class);
                    intent.putExtra("name", cates.get(position - 2).getName());
                    // The id is passed as a String extra.
                    intent.putExtra("id", "" + cates.get(position - 2).getId());
                    intent.putExtra("type", PraticeTypeActivity.TYPE_1);
                    context.startActivity(intent);
                }
            });
            itemHolder.itemView.setTag(position);
        } else if (holder instanceof ItemBanner) {
            ItemBanner bannerHolder = (ItemBanner) holder;

            // A new helper is created each time the banner row binds, and it sets the banner's
            // images again.
            MyBannerHelper myBannerHelper = new MyBannerHelper(bannerHolder.banner, context);

            List<String> img = new ArrayList<>();
            // Before data arrives, an empty image list is passed to setBanner.
            if (dataBean != null) {
                // banners is refreshed here so the click listener below reads the same list the
                // images came from.
                banners = dataBean.getBanner();
                for (int i = 0; i < banners.size(); i++) {
                    img.add(banners.get(i).getImage());
                }
            }

            myBannerHelper.setBanner(img);
            bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int posi) {
                    // The modulo keeps the index inside the list. With 3 banners, posi 4 gives
                    // index 1.
                    int index = posi % banners.size();

                    Intent intent = new Intent(context, WebviewActivity.class);
                    intent.putExtra("title", banners.get(index).getTitle());
                    intent.putExtra("content", banners.get(index).getText());
                    context.startActivity(intent);
                }
            });
        } else {
            ItemMyViewHolder buttonHolder = (ItemMyViewHolder) holder;
            // Both buttons route to this adapter's onClick, which tells them apart by view id.
            buttonHolder.btn_data_report.setOnClickListener(this);
            buttonHolder.btn_practice.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return length;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_data_report:
                context.startActivity(new Intent(context, DataReportActivity.class));
                break;

            case R.id.btn_practice:
                context.startActivity(new Intent(context, IntelligentExerciseActivity.class));
                break;
            // Any other view that uses this listener forwards its tag, cast to int, to the
            // optional ItemClickListener.
            default:

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (int) v.getTag());
                }
                break;
        }


    }

    class ItemHolder extends RecyclerView.ViewHolder {
        CardView practice_card;
        ImageView practice_img;
        TextView practice_name;

        public ItemHolder(View itemView) {
            super(itemView);
            practice_card = (CardView) itemView.findViewById(R.id.practice_card);
            practice_img = (ImageView) itemView.findViewById(R.id.practice_img);
            practice_name = (TextView) itemView.findViewById(R.id.practice_name);
        }
    }

    class ItemBanner extends RecyclerView.ViewHolder {
        Banner banner;

        public ItemBanner(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    class ItemMyViewHolder extends RecyclerView.ViewHolder {
        View btn_data_report, btn_practice;

        public ItemMyViewHolder(View itemView) {
            super(itemView);
            btn_data_report = itemView.findViewById(R.id.btn_data_report);
            btn_practice = itemView.findViewById(R.id.btn_practice);
        }
    }

    private ItemClickListener itemClickListener = null;

    //2、对外设置它的回调方法
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int posion);
    }

}
