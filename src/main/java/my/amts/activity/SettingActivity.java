/*
 * Binds a back image and a setting image to one click handler. The handler reacts only to the back
 * image, which runs the normal back handling.
 */
package my.amts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.common.AppResources;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

  public ImageView backButton, settingButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.Layout.activity_setting);
    bindViews();
    bindClickListeners();
  }

  private void bindViews() {
    backButton = findViewById(AppResources.Id.back_button);
    settingButton = findViewById(AppResources.Id.setting_button);
  }

  private void bindClickListeners() {
    backButton.setOnClickListener(this);
    settingButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Only the back image is matched here, so clicks on settingButton pass through without any
    // action.
    if (v == backButton) {
      onBackPressed();
    }
  }
}
