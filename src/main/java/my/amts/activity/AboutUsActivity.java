package my.amts.activity;

import android.os.Bundle;
import android.view.View;

import app.common.AppResources;

import h.q0_2;

/**
 * Static screen with only a back control, which closes it through onBackPressed.
 */
public class AboutUsActivity extends k.c_2 {

    @Override
    public void onCreate(@q0_2 Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.a);

        findViewById(AppResources.Id.v).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
