/*
 * Gathers the app's Android resource ids into nested holders by resource kind: layouts, view ids,
 * drawables, colours, animations, arrays and strings. Each field holds the value of the matching R
 * entry, so callers write AppResources.Id.bus_list instead of R.id.bus_list. The holders have no
 * methods and no state beyond these ids. A caller still needs a Context or Resources to turn an id
 * into a view, drawable, colour or text. If a resource is renamed or deleted in XML, its R field
 * goes away and this file stops compiling.
 */
package app.common;

/**
 * The app's resource ids by use, each set from R.
 */
public final class AppResources {

    /**
     * Layout ids, passed to setContentView or a layout inflater. Most fields share their R name,
     * but contact_us and splash drop the activity_ prefix that their R.layout entries keep, so
     * search for both spellings when renaming a layout.
     */
    public static final class Layout {
        public static final int activity_about_us = R.layout.activity_about_us;
        public static final int activity_bus_list = R.layout.activity_bus_list;
        public static final int activity_bus_route_list = R.layout.activity_bus_route_list;
        public static final int activity_main_search_route = R.layout.activity_main_search_route;
        public static final int spinner_item = R.layout.spinner_item;
        /**
         * ContactUsActivity passes this field to setContentView, so renaming activity_contact_us
         * breaks that screen as well as this line.
         */
        public static final int contact_us = R.layout.activity_contact_us;
        /**
         * Reads R.layout.activity_splash under the shorter name splash.
         */
        public static final int splash = R.layout.activity_splash;
        public static final int activity_dashboard = R.layout.activity_dashboard;
        public static final int activity_help = R.layout.activity_help;
        public static final int activity_maps_marker = R.layout.activity_maps_marker;
        public static final int activity_offers = R.layout.activity_offers;
        public static final int activity_route_data = R.layout.activity_route_data;
        public static final int activity_setting = R.layout.activity_setting;
        public static final int item_banner = R.layout.item_banner;
        public static final int item_bus_route = R.layout.item_bus_route;
        public static final int item_recent = R.layout.item_recent;
        public static final int item_route = R.layout.item_route;
        public static final int item_trip_status = R.layout.item_trip_status;
        public static final int item_trip_time = R.layout.item_trip_time;
        public static final int item_vehicle = R.layout.item_vehicle;
    }

    /**
     * View ids for findViewById across screens and list rows; every name here matches its R.id
     * entry. back_button and btn_back are two separate ids, and ContactUsActivity looks up
     * back_button.
     */
    public static final class Id {
        public static final int action_button = R.id.action_button;
        public static final int action_image = R.id.action_image;
        public static final int arrow_image = R.id.arrow_image;
        public static final int back_button = R.id.back_button;
        public static final int btn_back = R.id.btn_back;
        public static final int btn_search = R.id.btn_search;
        public static final int bus_list = R.id.bus_list;
        public static final int bus_no = R.id.bus_no;
        public static final int bus_no_text = R.id.bus_no_text;
        public static final int bus_tab = R.id.bus_tab;
        public static final int bus_tab_icon = R.id.bus_tab_icon;
        public static final int card_view = R.id.card_view;
        public static final int close_image = R.id.close_image;
        public static final int container_layout = R.id.container_layout;
        public static final int count_text = R.id.count_text;
        public static final int current_location = R.id.current_location;
        public static final int current_location_text = R.id.current_location_text;
        public static final int current_location_time_value = R.id.current_location_time_value;
        public static final int current_location_value = R.id.current_location_value;
        public static final int date_text = R.id.date_text;
        public static final int description_input = R.id.description_input;
        public static final int detail_text = R.id.detail_text;
        public static final int details_layout = R.id.details_layout;
        public static final int distance_text = R.id.distance_text;
        public static final int duration_label = R.id.duration_label;
        public static final int duration_text = R.id.duration_text;
        public static final int end_time_text = R.id.end_time_text;
        public static final int eta_text = R.id.eta_text;
        public static final int expand_layout = R.id.expand_layout;
        public static final int fragment_container = R.id.fragment_container;
        public static final int help_tab = R.id.help_tab;
        public static final int help_tab_icon = R.id.help_tab_icon;
        public static final int history_list = R.id.history_list;
        public static final int icon_image = R.id.icon_image;
        public static final int info_text = R.id.info_text;
        public static final int last_location_time_value = R.id.last_location_time_value;
        public static final int last_location_value = R.id.last_location_value;
        public static final int map_fragment = R.id.map_fragment;
        public static final int map_icon = R.id.map_icon;
        public static final int name_input = R.id.name_input;
        public static final int name_text = R.id.name_text;
        public static final int nested_list = R.id.nested_list;
        public static final int next_location_text = R.id.next_location_text;
        public static final int next_location_time_value = R.id.next_location_time_value;
        public static final int next_location_value = R.id.next_location_value;
        public static final int offers_root = R.id.offers_root;
        public static final int plate_text = R.id.plate_text;
        public static final int progress_bar = R.id.progress_bar;
        public static final int received_time = R.id.received_time;
        public static final int route_data_layout = R.id.route_data_layout;
        public static final int route_icon = R.id.route_icon;
        public static final int route_input = R.id.route_input;
        public static final int route_layout = R.id.route_layout;
        public static final int route_name = R.id.route_name;
        public static final int route_no_text = R.id.route_no_text;
        public static final int route_tab = R.id.route_tab;
        public static final int route_tab_icon = R.id.route_tab_icon;
        public static final int route_text = R.id.route_text;
        public static final int row_layout = R.id.row_layout;
        public static final int search_tab = R.id.search_tab;
        public static final int search_tab_icon = R.id.search_tab_icon;
        public static final int send_button = R.id.send_button;
        public static final int setting_button = R.id.setting_button;
        public static final int station_list = R.id.station_list;
        public static final int station_name = R.id.station_name;
        public static final int status_text = R.id.status_text;
        public static final int stops_list = R.id.stops_list;
        public static final int time_text = R.id.time_text;
        public static final int title_text = R.id.title_text;
        public static final int tv_empty = R.id.tv_empty;
        public static final int vehicle_bus_no_text = R.id.vehicle_bus_no_text;
        public static final int vehicle_location_text = R.id.vehicle_location_text;
        public static final int vehicle_time_text = R.id.vehicle_time_text;
    }

    /**
     * Drawable resource ids, not Drawable objects, so resolve them through a Context before use.
     * TOAST_BACKGROUND is the only upper-case name and reads R.drawable.toast_background. Each tab
     * icon comes as a plain and a _selected pair.
     */
    public static final class DrawableRes {
        public static final int TOAST_BACKGROUND = R.drawable.toast_background;
        /**
         * BannerAdapterTest expects banner_icon_even at positions 0 and 2 and banner_icon_odd at
         * position 1.
         */
        public static final int banner_icon_even = R.drawable.banner_icon_even;
        public static final int banner_icon_odd = R.drawable.banner_icon_odd;
        public static final int ic_bus_marker = R.drawable.ic_bus_marker;
        public static final int ic_bus_marker_status_low = R.drawable.ic_bus_marker_status_low;
        public static final int ic_bus_previous_marker = R.drawable.ic_bus_previous_marker;
        public static final int ic_bus_tab = R.drawable.ic_bus_tab;
        public static final int ic_bus_tab_selected = R.drawable.ic_bus_tab_selected;
        public static final int ic_help_tab = R.drawable.ic_help_tab;
        public static final int ic_help_tab_selected = R.drawable.ic_help_tab_selected;
        public static final int ic_route_tab = R.drawable.ic_route_tab;
        public static final int ic_route_tab_selected = R.drawable.ic_route_tab_selected;
        public static final int ic_search_tab = R.drawable.ic_search_tab;
        public static final int ic_search_tab_selected = R.drawable.ic_search_tab_selected;
        public static final int tab_selected_background = R.drawable.tab_selected_background;
    }

    /**
     * Colour resource ids for stop states, not ARGB values; resolve them with Resources or
     * ContextCompat.getColor. Written as AppResources.Color, this holder does not clash with
     * android.graphics.Color.
     */
    public static final class Color {
        public static final int arrived_stop = R.color.arrived_stop;
        public static final int default_stop = R.color.default_stop;
        public static final int last_stop = R.color.last_stop;
        public static final int next_stop = R.color.next_stop;
    }

    /**
     * A second holder of R.color ids, separate from Color, so check both holders when looking for
     * a colour id.
     */
    public static final class ColorRes {
        public static final int TEXT_COLOR = R.color.text_color;
    }

    /**
     * The field is named list_layout_animation, but it reads R.anim.layout_animation.
     */
    public static final class Anim {
        public static final int list_layout_animation = R.anim.layout_animation;
    }

    /**
     * banner_colors is read as an int array of colours, and BannerAdapterTest requires every
     * banner card background to be one of them.
     */
    public static final class ArrayRes {
        public static final int banner_colors = R.array.banner_colors;
    }

    /**
     * UiMessagesTest shows that banner_message resolves to the text Coming Soon..., the same text
     * BannerAdapterTest expects in the toast.
     */
    public static final class StringRes {
        public static final int banner_message = R.string.banner_message;
    }
}
