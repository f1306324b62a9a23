/*
 * Error screen shown for uncaught exceptions. onCreate inflates the error layout, binds the back
 * and title views through ButterKnife, sets the title and closes the screen on back. onAppRestart
 * reads the error details carried by the launching intent through CrashExceptioner, then restarts
 * the app into SplashActivity.
 */
package com.torvolia.unionpay.crash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.SplashActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

/**
 * 程序捕获未捕获异常的异常页面
 */

public class DefaultErrorActivity extends AppCompatActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_error);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; tvBack and tvTitle stay null until this call.
        ButterKnife.bind(this);
        tvBack.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvTitle.setText("程序错误");
    }

    /**
     * Takes a View so it matches the signature of a click handler. The error details are read from
     * the intent before the restart intent is handed over.
     */
    public void onAppRestart(View v) {
        CrashExceptioner.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent());
        Intent intent = new Intent(DefaultErrorActivity.this, SplashActivity.class);
        CrashExceptioner.restartApplicationWithIntent(DefaultErrorActivity.this, intent);
    }
}
