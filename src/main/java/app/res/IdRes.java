/*
 * Gives app code access to resource ids from the bag-tag framework's R class through this class.
 * Each field takes the value of an R.id entry of the same name, except the last two.
 */
package app.res;

import com.bridavia.ebtframework.R;

/**
 * Ids of the bag-tag framework: its views and its navigation actions (res/navigation).
 */
public final class IdRes {
    public static final int action_button = R.id.action_button;
    public static final int button_text_button = R.id.button_text_button;
    public static final int button_text_subtitle = R.id.button_text_subtitle;
    public static final int button_text_title = R.id.button_text_title;
    public static final int button_toolbar_button = R.id.button_toolbar_button;
    public static final int button_toolbar_subtitle = R.id.button_toolbar_subtitle;
    public static final int button_toolbar_title = R.id.button_toolbar_title;
    public static final int check_box = R.id.check_box;
    public static final int footer = R.id.footer;
    public static final int image = R.id.image;
    public static final int message_text = R.id.message_text;
    public static final int submit_button = R.id.submit_button;
    public static final int title_bar_text = R.id.title_bar_text;
    public static final int web_view = R.id.web_view;
    /**
     * These two are renamed, so searching for their R.id names (action_checking_bag_in_success,
     * action_dangerous_goods_confirm) will not find uses that go through this class.
     */
    public static final int checkingBagInSuccessAction = R.id.action_checking_bag_in_success;
    public static final int dangerousGoodsConfirmAction = R.id.action_dangerous_goods_confirm;

    /**
     * The class only holds constants and is never instantiated.
     */
    private IdRes() {
    }
}
