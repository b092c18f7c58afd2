/*
 * Edits the note for one question, given by the "quest_id" extra. onCreate requests the existing
 * note, and JsonTObj fills the text field and the three-column thumbnail grid. Tapping a thumbnail
 * opens a full-screen pager popup, and deleting a page there also replaces the grid's images.
 * btn_save sends the text and every image path as a JSON array string and closes on status 200.
 * The grid adapter's images list is the single record of what gets saved.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.LocalImgRecyAdapter;
import com.syrario.pandabooks.adapter.ShowImgAdapter;
import com.syrario.pandabooks.base.PandaBaseActivity;
import com.syrario.pandabooks.bean.MyNodeBean;
import com.syrario.pandabooks.tools.TimeToast;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改某题的笔记：文字加图片，预览里可删除图片，保存后关闭。
 */
public class AddNoteActivity extends PandaBaseActivity implements LocalImgRecyAdapter.MyItemClickListener {

    String TAG = "笔记";
    /**
     * Sent with both the load and the save request.
     */
    private String quest_id;
    private EditText edit_note;
    private LocalImgRecyAdapter imgRecyAdapter;
    /**
     * The popup, pager and its adapter are rebuilt on every thumbnail tap.
     */
    private PopupWindow pop_imgs;
    private ViewPager pop_viewpager;
    private ShowImgAdapter showImgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_note);
        setTitle("笔记", null);
        quest_id = getIntent().getStringExtra("quest_id");
        edit_note = (EditText) findViewById(R.id.edit_note);
        RecyclerView recy_imgs = (RecyclerView) findViewById(R.id.recy_imgs);
        recy_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyAdapter = new LocalImgRecyAdapter(this);
        imgRecyAdapter.setOnItemClickListener(this);
        recy_imgs.setAdapter(imgRecyAdapter);
        OkGo.<String>post(Constans.getUrl("app/quest/get-note"))
                .tag(this)
                .params("quest_id", quest_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        JsonTObj(response.body().trim());
                    }
                });
    }

    /**
     * 没有笔记时 data 为 ""，解析为 null，保持空白。
     */
    @Override
    public void JsonTObj(String json) {
        // When a note exists, its image list must be non-null, because its size is read without a
        // check.
        MyNodeBean myNodeBean = MapperUtil.JsonToT(json, MyNodeBean.class);
        if (myNodeBean != null) {
            edit_note.setText(myNodeBean.getData().getConnet());
            ArrayList<ImageItem> myimgs = new ArrayList<ImageItem>();
            List<String> img = myNodeBean.getData().getImg();
            for (int i = 0; i < img.size(); i++) {
                ImageItem img_ = new ImageItem();
                // Server image strings become ImageItem paths, so the grid and the save treat them
                // the same as locally picked images.
                img_.path = img.get(i);
                myimgs.add(img_);
            }
            // adddata replaces the list, so the grid shows exactly the note's images.
            imgRecyAdapter.adddata(myimgs);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_show_imgs, null, false);
        pop_viewpager = (ViewPager) pop_view.findViewById(R.id.pop_viewpager);
        showImgAdapter = new ShowImgAdapter(this);
        pop_viewpager.setAdapter(showImgAdapter);
        showImgAdapter.addDatas(imgRecyAdapter.images);
        pop_viewpager.setCurrentItem(position);
        // Full screen and focusable, so the popup takes key input such as Back.
        pop_imgs = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop_imgs.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop_bg)));
        pop_imgs.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View del_img = pop_view.findViewById(R.id.del_img);
        del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index of the page on screen. Deleting page 2 of 3 leaves two pages, and
                // setCurrentItem(2) after the re-set is clamped by ViewPager to the last page,
                // index 1.
                int p = pop_viewpager.getCurrentItem();
                showImgAdapter.remove(p);
                // A fresh copy is passed because adddata clears the grid's list before addAll,
                // which would empty the source if both were the same list.
                imgRecyAdapter.adddata(new ArrayList<ImageItem>(showImgAdapter.images));
                // Deleting the last image closes the preview.
                if (showImgAdapter.getCount() == 0) {
                    pop_imgs.dismiss();
                } else {
                    // 重新设置适配器，让 ViewPager 丢掉已删除的页面
                    pop_viewpager.setAdapter(showImgAdapter);
                    pop_viewpager.setCurrentItem(p);
                }
            }
        });
    }

    public void btn_save(View view) {
        // Saving is refused only when the text and the images are both empty; the text is not
        // trimmed, so spaces alone count as content.
        if (edit_note.getText().toString().length() == 0 && imgRecyAdapter.images.isEmpty()) {
            TimeToast.show(this, "请输入笔记内容");
            return;
        }
        // All paths travel in one "img" parameter, e.g. two images give the string ["p1","p2"].
        JSONArray img = new JSONArray();
        for (ImageItem item : imgRecyAdapter.images) {
            img.put(item.path);
        }
        OkGo.<String>post(Constans.getUrl("app/quest/add-note"))
                .tag(this)
                .params("quest_id", quest_id)
                .params("connet", edit_note.getText().toString())
                .params("img", img.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            // Parsed here instead of through JsonTObj, which reads the get-note
                            // response format.
                            JSONObject jsonObject = new JSONObject(response.body());
                            TimeToast.show(getApplicationContext(), jsonObject.getString("message"));
                            if (jsonObject.getInt("status") == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
