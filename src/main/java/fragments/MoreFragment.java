/*
 * Shows four help-and-support cards and turns a tap on one into a screen change: three open in-app
 * activities and the last opens a web page in whatever app handles the link. The fragment is the
 * single click listener for all cards, so bindCards must run before the listeners are set.
 */
package fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.common.R;

import my.amts.activity.AboutUsActivity;
import my.amts.activity.ContactUsActivity;
import my.amts.activity.HelpActivity;

public class MoreFragment extends Fragment implements View.OnClickListener {

    public static final String TITLE = "Help & Supports";
    public CardView aboutCard;
    public CardView helpCard;
    public CardView contactCard;
    public CardView websiteCard;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_more, null);

        bindCards(view);
        setCardClickListeners();

        return view;
    }

    public final void bindCards(View v) {
        aboutCard   = v.findViewById(R.id.aboutCard);
        helpCard    = v.findViewById(R.id.helpCard);
        contactCard = v.findViewById(R.id.contactCard);
        websiteCard = v.findViewById(R.id.websiteCard);
    }

    private void setCardClickListeners() {
        aboutCard.setOnClickListener(this);
        helpCard.setOnClickListener(this);
        websiteCard.setOnClickListener(this);
        contactCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any view other than the four cards, in which case nothing starts.
        Intent intent = null;

        if (v == aboutCard) {
            intent = new Intent(getActivity(), AboutUsActivity.class);
        } else if (v == helpCard) {
            intent = new Intent(getActivity(), HelpActivity.class);
        }else if (v == contactCard){
            intent = new Intent(getActivity(), ContactUsActivity.class);
        } else if (v == websiteCard) {
            String url = "http://www.app-vendor.example/privacy-policy.html";
            // ACTION_VIEW lets the system choose an app to open the URL.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        if (intent != null) {
            startActivity(intent);
        }
    }


}
