/*
 * Sets up a screen with four tabs. Each tab click clears every tab icon, swaps one fragment into
 * the fragment container with a fade, sets the title and marks the chosen tab. The route tab is
 * shown first. tabMode records whether the search or help tab is up, so back returns to the route
 * tab instead of closing the screen. Speech results for request code 101 go to the voice search
 * fragment, or that fragment is shown if it is not visible.
 */
package my.amts.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.common.AppResources;
import app.common.PermissionUtils;
import fragments.BusSearchFragment;
import fragments.MoreFragment;
import fragments.RouteListFragment;
import fragments.RouteSearchFragment;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must match the request code used when the speech recognizer is started; onActivityResult
     * ignores results carrying any other code.
     */
    private static final int REQ_CODE_SPEECH = 101;
    public static RelativeLayout rootLayout;
    public ImageView routeTabIcon, busTabIcon, helpTabIcon, searchTabIcon, stationIcon;
    public ProgressBar progressBar;
    public TextView titleView;

    // 1 while the search or help tab is shown; back then returns to the route tab
    public int tabMode = 0;

    public Fragment busFragment, helpFragment, routeFragment;
    /**
     * This is a separate BusSearchFragment instance from busFragment, and speech results are
     * delivered only to this one.
     */
    public BusSearchFragment voiceFragment = new BusSearchFragment();
    public RouteListFragment findRouteFragment = new RouteListFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up layout
        setContentView(AppResources.Layout.activity_dashboard);
        // Views are bound before the listeners and before highlightTab and titleView are used
        // below, since those dereference these fields.
        bindViews();
        bindClickListeners();

        // Instantiate fragments
        busFragment = new BusSearchFragment();
        helpFragment = new MoreFragment();
        // This replaces the instance created at field initialisation, so the search tab uses this
        // new one.
        findRouteFragment = new RouteListFragment();
        routeFragment = new RouteSearchFragment();


        // highlightTab sets only the background, so the route icon keeps the image the layout
        // gives it until a tab is clicked.
        highlightTab(routeTabIcon);
        showFragment(routeFragment);
        titleView.setText("Search My Route");
    }

    private void bindViews() {
        titleView = findViewById(AppResources.Id.title_text);
        routeTabIcon = findViewById(AppResources.Id.route_tab_icon);
        busTabIcon = findViewById(AppResources.Id.bus_tab_icon);
        searchTabIcon = findViewById(AppResources.Id.search_tab_icon);
        helpTabIcon = findViewById(AppResources.Id.help_tab_icon);
        progressBar = findViewById(AppResources.Id.progress_bar);
    }

    private void bindClickListeners() {
        this.findViewById(AppResources.Id.route_tab).setOnClickListener(this);
        this.findViewById(AppResources.Id.bus_tab).setOnClickListener(this);
        this.findViewById(AppResources.Id.search_tab).setOnClickListener(this);
        this.findViewById(AppResources.Id.help_tab).setOnClickListener(this);
    }

    // Animate RecyclerView entries
    public void animateRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Loads the list animation, attaches it, then forces a rebind and schedules the animation
        // so the existing items animate again. An adapter must already be set, because getAdapter
        // returns null otherwise.
        android.view.animation.LayoutAnimationController controller =
                android.view.animation.AnimationUtils.loadLayoutAnimation(this, AppResources.Anim.list_layout_animation);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    // Replace currently visible fragment in the layout
    public void showFragment(Fragment fragment) {
        // A null fragment is ignored. commit() applies the replace asynchronously, and the
        // container is faded in straight away.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppResources.Id.fragment_container, fragment)
                    .commit();
            fadeOutIn(findViewById(AppResources.Id.fragment_container));
        }
    }

    // Highlight the selected tab
    public void highlightTab(ImageView selectedTab) {
        // Only the background changes here; each caller sets the selected icon image itself.
        selectedTab.setBackground(getResources().getDrawable(AppResources.DrawableRes.tab_selected_background));
    }

    public void resetTabIcons() {
        // Returns every tab to its unselected image with no background, so after the caller
        // highlights its choice exactly one tab is marked.
        busTabIcon.setImageResource(AppResources.DrawableRes.ic_bus_tab);
        busTabIcon.setBackground(null);

        routeTabIcon.setImageResource(AppResources.DrawableRes.ic_route_tab);
        routeTabIcon.setBackground(null);

        searchTabIcon.setImageResource(AppResources.DrawableRes.ic_search_tab);
        searchTabIcon.setBackground(null);

        helpTabIcon.setImageResource(AppResources.DrawableRes.ic_help_tab);
        helpTabIcon.setBackground(null);
    }

    // Fade out and fade in animation for fragment transition
    public void fadeOutIn(View view) {
        // The view starts fully transparent. The fadeIn animator then runs alpha 0 to 0.5 to 1
        // over 300 ms, so the new fragment appears from invisible. The fadeOut animator targets
        // alpha 0, which the view already has.
        view.setAlpha(0f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f, 1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f);

        fadeOut.start();
        fadeIn.setDuration(300);
        animatorSet.play(fadeIn);
        animatorSet.start();
    }

    // Handle result of speech-to-text input
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQ_CODE_SPEECH with non-null data is handled. If the voice
        // fragment is visible, the recognizer's first candidate fills its empty field; otherwise
        // the fragment is shown and this result is not passed on.
        if (requestCode == REQ_CODE_SPEECH && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (voiceFragment.isVisible()) {
                voiceFragment.fillEmptyField(result.get(0));
            } else {
                showFragment(voiceFragment);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the search or help tab drops tabMode to 0 and shows the route fragment if
        // needed. Every tab is then restored by hand with a transparent background before the
        // route tab is highlighted. From the bus or route tab, the default back handling runs.
        if(tabMode == 1){
            tabMode = 0;
            if (!routeFragment.isVisible()) {
                titleView.setText("Search My Route");
                showFragment(routeFragment);
            }
            routeTabIcon.setImageResource(AppResources.DrawableRes.ic_route_tab_selected);
            searchTabIcon.setImageResource(AppResources.DrawableRes.ic_search_tab);
            searchTabIcon.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            helpTabIcon.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            helpTabIcon.setImageResource(AppResources.DrawableRes.ic_help_tab);
            highlightTab(routeTabIcon);
            busTabIcon.setImageResource(AppResources.DrawableRes.ic_bus_tab);
            busTabIcon.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        else{
            super.onBackPressed();
        }

    }

    // Handle click events for navigation and interaction
    @Override
    public void onClick(View v) {
        // A station click opens the map in station mode only when location permission is granted;
        // any other click is handled as a tab click.
        if (v == stationIcon) {
            if (PermissionUtils.hasLocationPermission(this, this)) {
                Intent i = new Intent(this, MapsMarkerActivity.class);
                i.putExtra("type", "station");
                startActivity(i);
            }
        } else {
            // All tabs are cleared first, so each branch below only has to mark its own tab.
            resetTabIcons();

            // The bus and route tabs reset tabMode to 0.
            if (v.getId() == AppResources.Id.bus_tab) {
                // The bus and route tabs are top level, so back from them leaves the screen.
                tabMode = 0;
                // An already visible fragment is not replaced again, which avoids a redundant
                // transaction and fade; the tab is still re-highlighted.
                if (!busFragment.isVisible()) {
                    titleView.setText("Search My Bus");
                    showFragment(busFragment);

                }
                highlightTab(busTabIcon);
                busTabIcon.setImageResource(AppResources.DrawableRes.ic_bus_tab_selected);
            }
            else if (v.getId() == AppResources.Id.route_tab) {
                tabMode = 0;
                if (!routeFragment.isVisible()) {
                    titleView.setText("Search My Route");
                    showFragment(routeFragment);
                }
                highlightTab(routeTabIcon);
                routeTabIcon.setImageResource(AppResources.DrawableRes.ic_route_tab_selected);
            }
            else if (v.getId() == AppResources.Id.search_tab) {
                // The search and help tabs set tabMode to 1, so back returns to the route tab.
                tabMode = 1;
                if (!findRouteFragment.isVisible()) {
                    titleView.setText("Find My Route No.");
                    showFragment(findRouteFragment);
                }
                highlightTab(searchTabIcon);
                searchTabIcon.setImageResource(AppResources.DrawableRes.ic_search_tab_selected);
            }
            else if (v.getId() == AppResources.Id.help_tab) {
                tabMode = 1;
                if (!helpFragment.isVisible()) {
                    titleView.setText("Help & Supports");
                    showFragment(helpFragment);
                }
                highlightTab(helpTabIcon);
                helpTabIcon.setImageResource(AppResources.DrawableRes.ic_help_tab_selected);
            }
        }
    }
}
