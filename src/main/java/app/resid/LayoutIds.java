package app.resid;

import app.R;

public final class LayoutIds {
  public static final int resourceId;

  static {
    // Assigned in a static block, so the field is no compile-time constant and is read at run
    // time.
    resourceId = 2130968848;
  }

    public static final int actionImage = R.layout.actionImage;
    public static final int actionList = R.layout.actionList;
    public static final int airline_item = R.layout.airline_item;
    public static final int alert_dialog = R.layout.alert_dialog;
    public static final int autoCompleteForm = R.layout.autoCompleteForm;
    public static final int auto_complete_dialog = R.layout.auto_complete_dialog;
    public static final int boarding_pass_card = R.layout.boarding_pass_card;
    public static final int bottom_navigation = R.layout.bottom_navigation;
    public static final int button_card = R.layout.button_card;
    public static final int calendar = R.layout.calendar;
    public static final int cardSummary = R.layout.cardSummary;
    public static final int card_barrier = R.layout.card_barrier;
    public static final int card_info = R.layout.card_info;
    public static final int checkItem = R.layout.checkItem;
    public static final int concessionPax = R.layout.concessionPax;
    public static final int consent_page = R.layout.consent_page;
    public static final int constraint_actions = R.layout.constraint_actions;
    public static final int constraint_list = R.layout.constraint_list;
    public static final int counterRow = R.layout.counterRow;
    public static final int detailCard = R.layout.detailCard;
    public static final int detail_card = R.layout.detail_card;
    public static final int details = R.layout.details;
    public static final int edit_text_form = R.layout.edit_text_form;
    public static final int empty_view_recycler = R.layout.empty_view_recycler;
    public static final int field_selector = R.layout.field_selector;
    public static final int flightEmpty = R.layout.flightEmpty;
    public static final int flight_search = R.layout.flight_search;
    public static final int frame_image_text = R.layout.frame_image_text;
    public static final int headerRow = R.layout.headerRow;
    public static final int imageCard = R.layout.imageCard;
    public static final int imageText = R.layout.imageText;
    public static final int imageTextRow = R.layout.imageTextRow;
    public static final int imageView = R.layout.imageView;
    public static final int inbox_item = R.layout.inbox_item;
    public static final int input_field = R.layout.input_field;
    public static final int itemDetail = R.layout.itemDetail;
    public static final int item_list = R.layout.item_list;
    public static final int largeHeaderForm = R.layout.largeHeaderForm;
    public static final int launchPage = R.layout.launchPage;
    public static final int linear_button_form = R.layout.linear_button_form;
    public static final int listContainer = R.layout.listContainer;
    public static final int loadingOverlay = R.layout.loadingOverlay;
    public static final int login_form = R.layout.login_form;
    public static final int material_card_detail = R.layout.material_card_detail;
    public static final int moreButton = R.layout.moreButton;
    public static final int multiCitySearch = R.layout.multiCitySearch;
    public static final int pageHeaderTab = R.layout.pageHeaderTab;
    public static final int pageHeaderTabs = R.layout.pageHeaderTabs;
    public static final int pager_header = R.layout.pager_header;
    public static final int paginated_header = R.layout.paginated_header;
    public static final int photo_card = R.layout.photo_card;
    public static final int profile_page = R.layout.profile_page;
    public static final int progressCard = R.layout.progressCard;
    public static final int promo_code = R.layout.promo_code;
    public static final int radioItem = R.layout.radioItem;
    public static final int rating = R.layout.rating;
    public static final int rating_form = R.layout.rating_form;
    public static final int recent_search_card = R.layout.recent_search_card;
    public static final int preferenceCenterLayout = R.layout.preferenceCenterLayout;
    public static final int recyclerLayout = R.layout.recyclerLayout;
    public static final int recyclerList = R.layout.recyclerList;
    public static final int recyclerText = R.layout.recyclerText;
    public static final int recycler_page_header = R.layout.recycler_page_header;
    public static final int recycler_panel = R.layout.recycler_panel;
    public static final int refresh_list = R.layout.refresh_list;
    public static final int registration_form = R.layout.registration_form;
    public static final int result_row = R.layout.result_row;
    public static final int resultsList = R.layout.resultsList;
    public static final int scrollForm = R.layout.scrollForm;
    public static final int searchForm = R.layout.searchForm;
    public static final int settingsLayout = R.layout.settingsLayout;
    public static final int shimmerItem = R.layout.shimmerItem;
    public static final int simpleText = R.layout.simpleText;
    public static final int singleText = R.layout.singleText;
    public static final int splashLayout = R.layout.splashLayout;
    public static final int stopover = R.layout.stopover;
    public static final int summary_card = R.layout.summary_card;
    public static final int tabLayout = R.layout.tabLayout;
    public static final int tabPager = R.layout.tabPager;
    public static final int tab_selector = R.layout.tab_selector;
    public static final int tab_view_pager = R.layout.tab_view_pager;
    public static final int textImageRow = R.layout.textImageRow;
    public static final int textInput = R.layout.textInput;
    public static final int textInputForm = R.layout.textInputForm;
    public static final int titleList = R.layout.titleList;
    public static final int toggleInfo = R.layout.toggleInfo;
    public static final int toggleItem = R.layout.toggleItem;
    public static final int twoText = R.layout.twoText;
}
