/*
 * Shows the offers layout edge to edge and pads its root view by the system bar insets, so the
 * content stays clear of the status and navigation bars.
 */
package my.amts.activity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.common.AppResources;

public class OffersActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(AppResources.Layout.activity_offers);

    // The insets are returned unchanged after padding, so they are still passed on.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.Id.offers_root), (v, insets) -> {
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
    });
  }
}
