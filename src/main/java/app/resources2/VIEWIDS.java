/*
 * Gathers view id constants from the app's generated R.id class under one holder that has no
 * instances, so code can refer to layout views through VIEWIDS instead of R.id directly. Each
 * field just copies the R.id field of the same name; nothing here computes or checks an id.
 */
package app.resources2;

import app.R;

/** View ids of the consent SDK's screens (the layouts under res/layout named for them). */
public final class VIEWIDS {
    /**
     * Every value is read from R.id when this class is initialized, so renaming or deleting a view
     * id in a layout means editing the matching line here as well.
     */
    public static final int progress_circular_pc = R.id.progress_circular_pc;
    public static final int pc_layout = R.id.pc_layout;
    public static final int pc_logo = R.id.pc_logo;
    public static final int pc_content = R.id.pc_content;
    public static final int close_pc_text = R.id.close_pc_text;
    public static final int close_pc_button = R.id.close_pc_button;
    public static final int close_pc = R.id.close_pc;
    public static final int pc_title_divider = R.id.pc_title_divider;
    public static final int main_text = R.id.main_text;
    public static final int main_info_text = R.id.main_info_text;
    public static final int cookie_policy_link = R.id.cookie_policy_link;
    public static final int dsid_title = R.id.dsid_title;
    public static final int dsid_description = R.id.dsid_description;
    public static final int dsid = R.id.dsid;
    public static final int text_copy = R.id.text_copy;
    public static final int time_stamp_title = R.id.time_stamp_title;
    public static final int time_stamp = R.id.time_stamp;
    /**
     * Field names must match the R.id names exactly, case included, as with dsId_divider here and
     * btn_reject_PC below; any mismatch stops compilation.
     */
    public static final int dsId_divider = R.id.dsId_divider;
    public static final int allow_all_layout_top_divider = R.id.allow_all_layout_top_divider;
    public static final int allow_all_layout = R.id.allow_all_layout;
    public static final int btn_allow_all = R.id.btn_allow_all;
    public static final int btn_reject_PC = R.id.btn_reject_PC;
    public static final int preferences_header_top_divider = R.id.preferences_header_top_divider;
    public static final int preferences_header = R.id.preferences_header;
    public static final int preferences_list_top_divider = R.id.preferences_list_top_divider;
    public static final int preferences_list = R.id.preferences_list;
    public static final int sdk_list_section_divider = R.id.sdk_list_section_divider;
    public static final int sdk_list_section_header = R.id.sdk_list_section_header;
    public static final int sdk_list_header_line_break = R.id.sdk_list_header_line_break;
    public static final int view_all_vendors = R.id.view_all_vendors;
    public static final int vendor_list_line_break = R.id.vendor_list_line_break;
    public static final int view_all_sdks = R.id.view_all_sdks;
    public static final int view_powered_by_logo = R.id.view_powered_by_logo;
    public static final int footer_layout = R.id.footer_layout;
    public static final int btn_confirm_choices = R.id.btn_confirm_choices;

    /**
     * The private constructor keeps this a pure constant holder; with the class final, it cannot
     * be instantiated from outside or subclassed.
     */
    private VIEWIDS() {
    }
}
