/*
 * Gathers resource identifiers in public static int fields for use elsewhere in the app. The first
 * groups are literal integers. The later groups point at generated R constants for strings,
 * layouts and view IDs, plus two platform spinner layouts. None of the fields is final, so code
 * anywhere can reassign one at run time, and every reader then sees the new value.
 */
package com.mimevan.patch.util.constants;

import com.mimevan.patch.R;

public class ResourceIds {
    /**
     * Unlike the R references further down, these literal values are fixed in the source. They
     * resolve to the intended resources only while the build assigns those same identifiers, and
     * no compile-time check links them to R.
     */
    public static int loadingIcon = 2131165399;
    public static int muteIcon = 2131165394;
    public static int volumeIcon = 2131165402;
    public static int bannerBackground = 2131165404;
    public static int logoImage = 2131361856;

    public static int mainLayout = 2131165259;
    public static int titleText = 2131165407;
    public static int subtitleText = 2131165261;
    public static int statusText = 2131165260;

    public static int settingsButton = 2131165258;
    public static int aboutButton = 2131296286;
    public static int rateButton = 2131296289;

    public static int closeButton = 2131296299;
    public static int shareButton = 2131165409;
    public static int infoButton = 2131165286;
    public static int helpButton = 2131361838;
    public static int feedbackButton = 2131361845;

    public static int toolbarView = 2131165248;
    public static int menuButton = 2131165337;
    public static int progressSpinner = 2131296304;
    public static int progressBar = 2131296303;
    public static int refreshIcon = 2131361848;

    public static int listFooter = 2131296284;
    /**
     * This group shares one literal prefix range but is still plain numbers, so renaming or
     * removing a resource does not update them.
     */
    public static int listHeader = 2131099762;
    public static int listItem = 2131099763;
    public static int listView = 2131361835;

    public static int playIcon = 2131361847;
    public static int pauseIcon = 2131099761;
    public static int stopIcon = 2131099760;
    public static int prevIcon = 2131165306;
    public static int nextIcon = 2131165315;
    public static int shuffleIcon = 2131165307;

    /**
     * Dialog identifiers, also literals, follow the same rule as the groups above.
     */
    public static int dialogLayout = 2131165305;
    public static int dialogIcon = 2131165293;
    public static int dialogOk = 2131165242;


    /**
     * State icons for error, warning, notice and empty views; like every field in this class, they
     * are reassignable.
     */
    public static int errorIcon = 2131361833;
    public static int warningIcon = 2131361834;
    public static int noticeIcon = 2131296285;
    public static int emptyStateIcon = 2131165395;

    public static int helpIcon = 2131361858;
    public static int dividerLine = 2131296292;

    public static int splashIconLarge = 2131296291;
    public static int splashIconSmall = 2131165396;
    public static int splashTitle = 2131165397;
    public static int splashLogo = 2131165410;


    /**
     * Plain integers, not resource identifiers; nothing ties them to the resource table.
     */
    public static int requestCodeDefault = 2152;
    public static int requestCodeAlt = 21522;

    /**
     * R.string references are resolved at build time, so a renamed or removed string fails
     * compilation instead of pointing at the wrong resource.
     */
    public static int appName = R.string.app_name;
    public static int optionFlag = R.string.option_flag;
    public static int appInfoText = R.string.app_info_text;
    public static int commentHeader = R.string.comment_header;
    public static int shareLinkText = R.string.share_link_text;
    public static int shareMessage = R.string.share_message;

    /**
     * Layout references from the app's own R.layout, checked at compile time like the strings
     * above.
     */
    public static int layoutMenu = R.layout.menu;
    public static int layoutAppInfo = R.layout.app_info;
    public static int layoutAppLinks = R.layout.app_links;
    public static int layoutReport = R.layout.report;
    public static int layoutSubmitComment = R.layout.submit_comment;
    /**
     * Taken from the platform's android.R, so they exist without any layout in this app.
     */
    public static int layoutSpinnerItem = android.R.layout.simple_spinner_item;
    public static int layoutSpinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item;

    /**
     * View IDs from R.id; each one has to exist in some layout for the build to succeed.
     */
    public static int appInfoLinkId = R.id.app_info_link;
    public static int shareLinkId = R.id.share_link;
    public static int exitLinkId = R.id.exit_link;
    public static int optionViewId = R.id.option_view;
    public static int adContainerId = R.id.ad_container;
    public static int versionTextId = R.id.version_text;
    public static int infoButtonId = R.id.info_button;
    public static int rateButtonId = R.id.rate_button;
    public static int shareButtonId = R.id.share_button;
    public static int footerTextId = R.id.footer_text;
    public static int reportButtonId = R.id.report_button;
    public static int sendButtonId = R.id.send_button;
    public static int responseSpinnerId = R.id.response_spinner;
    public static int headerTextId = R.id.header_text;
    public static int commentInputId = R.id.comment_input;

}
