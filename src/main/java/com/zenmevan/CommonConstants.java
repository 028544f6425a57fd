package com.zenmevan;

/**
 * Addresses of the web pages that the client shows, and the link prefixes by which those pages
 * ask for a native screen. The grade tab shows pages of the portal site; the analysis screens,
 * whose CustomWebViewClient lets only the share site through, show pages of the share site.
 */
public final class CommonConstants {

    private CommonConstants() {
    }

    /** Pages of the portal site, shown in the grade tab. */
    public static final String WEB_PORTAL_BASE_URL = "http://share.portal.example/rolesapp/";
    public static final String WEB_STUDENT_HOME_URL = WEB_PORTAL_BASE_URL + "student/stuindex.html";
    public static final String WEB_EXAM_STU_DETAIL_URL = WEB_PORTAL_BASE_URL + "student/examstudetail.html";

    /** Pages of the share site, shown by the analysis screens. */
    public static final String WEB_SHARE_BASE_URL = "http://share.example/rolesapp/";
    public static final String WEB_WATCH_ANALYSIS_URL = WEB_SHARE_BASE_URL + "analysis/watchanalysis.html";
    public static final String WEB_ANALYSIS_URL = WEB_SHARE_BASE_URL + "analysis/analysis.html";
    public static final String WEB_MY_ANALYSIS_DETAIL_URL = WEB_SHARE_BASE_URL + "analysis/myanalysisdetail.html";
    public static final String WEB_MY_SHARE_ANALYSIS_URL = WEB_SHARE_BASE_URL + "analysis/shareanalysis.html";
    public static final String WEB_COMMENT_URL = WEB_SHARE_BASE_URL + "analysis/comment.html";

    /** Links by which a page opens a native screen; their parameters ride in the query. */
    public static final String WEB_GO_TO_EXAM_ANALYSIS_URL = "http://share.example/rolesapp/app/goexamanalysis";
    public static final String WEB_GO_TO_PERFORMANCE_REVIEW_URL = "http://share.example/rolesapp/app/goperformancereview";
    public static final String WEB_GO_TO_IPARSE_ACTIVITY_URL = "http://share.example/rolesapp/app/goiparse";
    public static final String WEB_GO_TO_INVITE_ACTIVITY_URL = "http://share.example/rolesapp/app/goinvite";
    public static final String WEB_PLAY_VIDEO__URL = "http://share.example/rolesapp/app/playvideo";
}
