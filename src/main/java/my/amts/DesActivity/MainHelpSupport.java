/*
 * Help and support menu. Each of four buttons opens its own screen, the privacy policy opens in
 * whichever app handles the web link, and the back button acts like the system back key. onCreate
 * must set the layout before setupClickListeners, since the listeners are bound by view id.
 */
package my.amts.DesActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.R;

import my.amts.activity.AboutUsActivity;
import my.amts.activity.ContactUsActivity;
import my.amts.activity.HelpActivity;

public class MainHelpSupport extends AppCompatActivity {

    public TextView tvVersion;

    private void goBack(View view) {
        // go back
        onBackPressed();
    }

    /**
     * Called from onCreate after setContentView; called earlier, it would find no views and throw
     * on the null result.
     */
    public final void setupClickListeners() {
        findViewById(R.id.btn_help).setOnClickListener(this::openHelp);
        findViewById(R.id.btn_contact_us).setOnClickListener(this::openContactUs);
        findViewById(R.id.btn_about_us).setOnClickListener(this::openAboutUs);
        findViewById(R.id.btn_privacy_policy).setOnClickListener(this::openPrivacyPolicy);
    }

    public final void openHelp(View view) {
        startActivity(new Intent(MainHelpSupport.this, HelpActivity.class));
    }

    public final void openContactUs(View view) {
        startActivity(new Intent(MainHelpSupport.this, ContactUsActivity.class));
    }

    public final void openAboutUs(View view) {
        startActivity(new Intent(MainHelpSupport.this, AboutUsActivity.class));
    }

    public final void openPrivacyPolicy(View view) {
        // The intent is an implicit ACTION_VIEW, so startActivity throws ActivityNotFoundException
        // when no app on the device can open the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example/PP-AMTS.html")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_help_support);

        // go back
        findViewById(R.id.btn_back).setOnClickListener(this::goBack);

        // Version
        tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("Version : 1.5");

        // Click Listeners
        setupClickListeners();
    }
}
