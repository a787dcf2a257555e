package my.amts.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.common.UiMessages;

/**
 * Base of the app's own screens: shows a short message to the user.
 */
public class BaseActivity extends AppCompatActivity {

    public void showMessage(String message) {
        UiMessages.showShortToast(this, message);
    }
}
