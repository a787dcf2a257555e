package my.amts.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import app.common.AppResources;

import androidx.annotation.Nullable;

/**
 * Static contact page with only a back control, which closes it through onBackPressed.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.contact_us);

        findViewById(AppResources.Id.back_button).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
