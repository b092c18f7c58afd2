/*
 * Runs a 60-second resend countdown on a TextView. toStart records the start second and disables
 * the view. A background thread then posts a message about once a second until 60 seconds have
 * passed. The Handler recomputes the remaining seconds from the shared start time, updates the
 * text and re-enables the view at zero.
 */
package com.syrario.pandabooks.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

public class CountDownHelper {

    /**
     * Start time in whole seconds since the epoch, written by toStart and read by both the thread
     * and the Handler.
     */
    private long localtime;
    TextView textView;
    Context context;
    private final static String TAG="时间";

    public CountDownHelper(Context context, TextView textView) {
        this.context=context;
        this.textView=textView;
    }

    public void toStart() {
        localtime= (System.currentTimeMillis()/1000);
        Log.e(TAG, "start: "+localtime );
        textView.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {

                while(System.currentTimeMillis()/1000-localtime<60){

                    try {
                        Thread.sleep(1000);
                        handler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Created with no Looper argument, the Handler runs on the thread that built this object, so
     * it must be built on the UI thread for the TextView updates.
     */
    Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time=60-(System.currentTimeMillis()/1000-localtime);
            Log.e(TAG, "handleMessage: "+time );

            // Re-enables once the remaining time is 0 or less. For example, a start at 100 and a
            // tick at 160 gives 60 - 60 = 0, and a late last tick at 161 gives -1.
            if(time<=0){
                textView.setEnabled(true);
                textView.setText("重新发送");
            }else {
                textView.setEnabled(false);
                textView.setText(time+"秒后重新发送");
            }
        }
    };
}
