/*
 * Runs the launch flow. Each onStart checks seven runtime permissions and, on API 23 and later,
 * requests the missing ones. initview runs directly when none are missing or on older systems, and
 * otherwise once the first requested permission is granted. It shows the four-page guide when no
 * first-run marker is stored and otherwise starts the redirect; the guide stores the marker and
 * starts the redirect at its last page. openThead waits 2.5 seconds on a background thread, then
 * opens login, profile setup or the main screen from the stored token, type id and profile flag,
 * and finishes; onDestroy interrupts that thread.
 */
package com.syrario.pandabooks.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.data.LocalDMannger;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private String TAG = "欢迎页面------";
    private ImageView img;
    /**
     * Lets the guide's last page start the redirect once, since onPageScrolled keeps firing while
     * that page is shown or dragged.
     */
    private boolean key = true;
    private String[] permissions;
    /**
     * Sent with the request and matched in onRequestPermissionsResult to pick out this request's
     * result.
     */
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 0;
    /**
     * Profile-complete flag from LocalDMannger, read in openThead just before the redirect thread
     * is built.
     */
    private boolean is_perfect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_welcome);
        img = (ImageView) findViewById(R.id.img);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every onStart, so coming back from the app-settings page opened by
        // goToAppSetting runs the whole check again.
        permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS
        };
        // Runtime permission checks exist only from API 23; older systems grant at install, so
        // initview runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean need = false;
            ArrayList<String> quanxian = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                int key = ContextCompat.checkSelfPermission(this, permissions[i]);
                if (key != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "未通过的权限:" + permissions[i]);

                    quanxian.add(permissions[i]);

                    need = true;
                }
            }

            if (need) {
                // Only the denied ones are requested; e.g. if camera and contacts are missing,
                // objects holds just those two.
                String[] objects = quanxian.toArray(new String[quanxian.size()]);
                startRequestPermission(objects);
            } else {
                initview();
            }

        } else {
            initview();
        }
    }

    private void initview() {
        viewPager = (ViewPager) findViewById(R.id.we_viewpager);
        viewPager.setVisibility(View.GONE);
        //获取当前apk的version
        int version = MyApplication.getLocalVersion(this);
        Log.e(TAG, "version: " + version);
        mannger = new LocalDMannger(this);
        // An empty IS_frist value means the guide was never shown; showGuide stores a non-empty
        // marker, so later launches go straight to openThead.
        if (mannger.getData("IS_frist").equals("")) {
            showGuide();
        } else {
            openThead();
        }

    }

    /**
     * Created at most once per activity: the null check in openThead means a second call, from
     * another onStart or a guide scroll, starts no second redirect.
     */
    private Thread thread;

    /**
     * 判断用户登录状态跳转界面
     */
    private void openThead() {
        // Values are captured on the UI thread before the delay, so changes made during the 2.5
        // second wait do not affect the route.
        final String token = LocalDMannger.getToken(this);
        final String id = mannger.getData("one_type_id");
        is_perfect = LocalDMannger.UserIS_perfect();
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2500);
                        // No token leads to login; a token with no stored type id and an
                        // incomplete profile leads to profile setup; every other case opens the
                        // main screen. For example, a token plus a stored id reaches MainActivity
                        // even when is_perfect is false.
                        if (token.equals("")) {
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        } else if (id.equals("") && !is_perfect) {
                            startActivity(new Intent(getApplicationContext(), SetUserInfoActivity.class));
                        } else {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Leaving during the splash delay interrupts the routing thread, so it opens no screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * Assigned in initview; showGuide and openThead both read it, so they depend on initview
     * having run.
     */
    private LocalDMannger mannger;

    /**
     * 显示引导页
     */
    private void showGuide() {
        // Stores the version code and the first-run marker before the guide appears, so leaving
        // mid-guide still skips it next launch.
        mannger.putdata("versionCode", MyApplication.getLocalVersion(this) + "");
        mannger.putdata("IS_frist", "AAAAA");
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new MyAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled: " + position);
                // Index 3 is the fourth and last image; key, cleared on the first hit, keeps later
                // scroll callbacks from calling openThead again.
                if (position == 3) {
                    if (key) {
                        key = false;
                        openThead();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged() returned: ");
            }
        });
    }

    /**
     * Pager adapter with one ImageView per drawable in imgs, so getCount returns 4; pages are
     * built when the pager asks for them and removed from the container when it drops them.
     */
    class MyAdapter extends PagerAdapter {
        int[] imgs = {
                R.drawable.yindaoye_01, R.drawable.yindaoye_02, R.drawable.yindaoye_03, R.drawable.yindaoye_04
        };

        /**
         * Holds the page views currently created: added in instantiateItem, removed in
         * destroyItem.
         */
        private List<View> mViewList = new ArrayList<>();

        public MyAdapter() {
            mViewList.clear();
        }

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mViewList.remove(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(getApplicationContext());
            img.getLayoutParams();
            img.setImageResource(imgs[position]);
            mViewList.add(img);
            container.addView(img);
            return img;
        }
    }

    private void showDialogTipUserRequestPermission() {

        new AlertDialog
                .Builder(this)
                .setTitle("权限不足")
                .setMessage("请同意相关权限\n" +
                        "否则，您将无法正常使用部分功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
    }

    private void startRequestPermission(String[] objects) {
        ActivityCompat.requestPermissions(this, objects, REQUEST_CODE_PERMISSION_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults decides. If it was denied and
        // shouldShowRequestPermissionRationale returns false, as after the user chose not to be
        // asked again, the settings dialog is shown. A plain denial closes the activity, and a
        // grant continues to initview even if later permissions in the batch were refused.
        if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户选择了拒绝的时候
                //如果用户勾选了不再提示则返回false
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if (!b) {
                    //提示用户去应用设置界面手动开启权限
                    showDialogTipUserGoToAppSettting();
                } else
                    finish();
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                initview();
            }
        }
    }


    private AlertDialog dialog;

    private void showDialogTipUserGoToAppSettting() {


        // Not cancelable, so the user must pick a button: open the app's settings page or close
        // this activity.
        dialog = new AlertDialog
                .Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" +
                        "相关权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's detail page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }

    AlertDialog.Builder builder;

    private void showDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("提示");
        builder.setMessage("友情提示：亲，您没有开启通知栏权限哟，未开启将不能正常接收通知消息哟");
        builder.setNegativeButton("哦，去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setPositiveButton("哦，下次提示吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(getApplication(), MainActivity.class));
                finish();
            }
        });
        builder.show();
    }

}
