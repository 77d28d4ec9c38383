/*
 * Shows the face verification outcome passed by the launching intent and closes about two seconds
 * later. For the "slient" action it stores isVerify in SPUtils as "1" or "0"; success also posts
 * the string "ResultActivity" on EventBus, while failure shows a toast and finishes at once. The
 * timer started at the end of onCreate runs on a background thread and counts seconds in time.
 */
package com.sensetime.liveness.silent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenritor.app.base.util.SPUtils;
import com.sensetime.sample.common.silent.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SilentResultActivity extends AppCompatActivity {
    Timer timer;
    int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silent_result);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
        TextView certificationTextView = (TextView) findViewById(R.id.certification);
        tvTitle.setText("人脸认证");
        Intent intent = getIntent();
        if (intent.getAction().equals("slient")) {
            boolean booleanValue = intent.getBooleanExtra("booleanValue", false);
            if (booleanValue) {
                certificationTextView.setText("认证成功");
                SPUtils.put(this, "isVerify", "1");
                EventBus.getDefault().post("ResultActivity");
            } else {
                certificationTextView.setText("认证失败");
                SPUtils.put(this, "isVerify", "0");
                Toast.makeText(this, "认证失败，请重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        timerTask();
    }

    /**
     * Runs at once and then every 1000 ms: the ticks at 0 s and 1 s raise time to 1 and 2, and the
     * tick at 2 s sees 2, cancels the timer and finishes.
     */
    private void timerTask() {
        timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if(time>=2){
                        timer.cancel();
                        finish();
                    }
                    time++;
                }
            };
            timer.schedule(timerTask, 0,1000);
    }
}
