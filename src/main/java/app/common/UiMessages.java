/*
 * Holds fixed English button labels and user-facing error texts, and wraps Snackbar and Toast
 * creation so that messages share one look. The snackbar helpers take any view inside the window,
 * from which Snackbar finds its parent. The styled ones paint a black bar and color the text with
 * the color resource named by AppResources.ColorRes.TEXT_COLOR, while the toast helpers take a
 * Context that supplies resources.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import androidx.annotation.StringRes;

public class UiMessages {
    public static final String LABEL_DELETE = "Delete";
    public static final String LABEL_CANCEL = "Cancel";
    public static final String LABEL_SAVE = "Save";
    public static final String LABEL_UPDATE = "Update";

    public static final String MSG_RECORD_DELETED = "Record Deleted Sucessfully.";
    public static final String MSG_ENTER_WEIGHT = "Enter Weight..!!";
    public static final String MSG_INVALID_WEIGHT = "Enter appropriate Weight..!!";
    public static final String MSG_INVALID_BAG_COUNT = "Enter appropriate Bag Count..!!";
    public static final String MSG_ENTER_APPROPRIATE_QR_CODE = "Enter appropriate QR Code..!!";
    public static final String MSG_ENTER_QR_CODE = "Enter QR Code..!!";
    public static final String MSG_ENTER_BAG_COUNT = "Enter Bag Count..!!";
    public static final String MSG_NO_QR_SCANNED = "You haven't Scan any QR Code..!!";
    public static final String MSG_COLLECT_WASTE = "Please Collect Waste..!!";
    public static final String MSG_ENTER_AMOUNT = "Enter Amount..!!";
    public static final String MSG_INVALID_AMOUNT = "Enter appropriate Amount..!!";
    public static final String MSG_INVALID_AGENCY = "Invalid Agency..!!";
    public static final String MSG_INVALID_QR_CODE = "Invalid QR Code..!!";
    public static final String MSG_INVALID_BAG_LABEL = "Invalid Bag Label..!!";
    public static final String MSG_QR_CODE_EXISTS = "QRCode Already Exists..!!";
    public static final String MSG_HOSPITAL_MISMATCH = "Hospital Selection Mismatch..!!";
    public static String MSG_QR_CODE_USED = "QR Code Already Used..!!";



    /**
     * The duration 3000 is a custom length in milliseconds, so the bar stays three seconds. The
     * text view is found by the Material library's snackbar_text id, and text size 17 is in sp.
     */
    public static void showSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, 3000);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#000000"));

        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextSize(17);
        textView.setTextColor(view.getResources().getColor(AppResources.ColorRes.TEXT_COLOR));

        snackbar.show();
    }
    /**
     * Same styling as showSnackbar except the text size is left at its default; msg is a string
     * resource id that Snackbar.make resolves.
     */
    public static void showSnackbarResource(View view, int msg) {
        Snackbar snackbar = Snackbar.make(view, msg, 3000);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#000000"));
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(view.getResources().getColor(AppResources.ColorRes.TEXT_COLOR));

        snackbar.show();
    }

    /**
     * An unstyled bar kept for 30000 milliseconds, thirty seconds, unless it is swiped away or its
     * action is tapped. Tapping the action runs clickListener and then dismisses the bar.
     */
    public static void showSnackbarAction(View view, String msg, String actionMsg, View.OnClickListener clickListener) {
        Snackbar snackbar = Snackbar.make(view, msg, 30000);
        snackbar.setAction(actionMsg, clickListener);
        snackbar.show();
    }

    public static void showLongSnackbar(View view, String msg, String actionMsg) {
        Snackbar snackbar = Snackbar.make(view, msg, 30000);
        snackbar.show();
    }

    /**
     * Styles the toast's default view with centered 17 sp text and 20 pixels of padding on every
     * side, then sets a drawable background from AppResources.DrawableRes.TOAST_BACKGROUND.
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, 2000);
        View view = toast.getView();

        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(17);
        text.setTextColor(context.getResources().getColor(AppResources.ColorRes.TEXT_COLOR));
        text.setGravity(Gravity.CENTER);
        text.setPadding(20,20,20,20);

        view.setBackgroundColor(Color.BLACK);
        view.setBackground(context.getResources().getDrawable(AppResources.DrawableRes.TOAST_BACKGROUND));
        toast.show();

    }

    /**
     * msg is a string resource id, and the toast uses the platform's long duration.
     */
    public static void showToastResource(Context context, @StringRes int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

}
