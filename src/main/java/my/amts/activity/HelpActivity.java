/*
 * Collects feedback. Send builds a mailto intent to a fixed address, puts the trimmed name in the
 * subject and the trimmed description in the body, limits it to one mail package and opens it
 * through a chooser. The back image runs the normal back handling.
 */
package my.amts.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.common.AppResources;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText nameEdit, descriptionEdit;
    public Button sendButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.activity_help);

        bindViews();
        bindClickListeners();
    }

    private void bindViews() {
        backButton = findViewById(AppResources.Id.back_button);
        nameEdit = findViewById(AppResources.Id.name_input);
        descriptionEdit = findViewById(AppResources.Id.description_input);
        sendButton = findViewById(AppResources.Id.send_button);
        // Removing the state list animator drops the button's press elevation animation.
        sendButton.setStateListAnimator(null);
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.onBackPressed();
        } else if (v == sendButton) {
            // toastMsg starts as the empty-description message and switches to the no-client
            // message only once an intent is built. A successful start returns before any toast,
            // and a blank or whitespace-only description shows the first message.
            String toastMsg = "There is no description to send...";

            if (!descriptionEdit.getText().toString().trim().isEmpty()) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setType("text/plain");
                mailIntent.setData(Uri.parse("mailto:"));

                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Complaint from " + nameEdit.getText().toString().trim());
                mailIntent.putExtra(Intent.EXTRA_TEXT, descriptionEdit.getText().toString().trim());

                // Only the package named here may handle the intent; if no activity is found, the
                // catch falls through to the no-client toast.
                mailIntent.setPackage("com.google.android.gm");

                toastMsg = "There are no email clients installed.";

                try {
                    this.startActivity(Intent.createChooser(mailIntent, "Send mail..."));
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
