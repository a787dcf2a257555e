/*
 * Shows a static about screen from a layout, and its back button goes through the normal back
 * handling.
 */
package my.amts.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import app.common.AppResources;

import androidx.annotation.Nullable;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_about_us);

        findViewById(AppResources.Id.back_button).setOnClickListener(this::onBackClicked);
    }

    /**
     * Calls onBackPressed so the on-screen button behaves like the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
}
