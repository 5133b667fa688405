/*
 * The pages WebActivity can show; each constant selects a URL, title and screen name.
 */
package com.talvabex.chargeandfuel.activities.web_activity;

public enum WebContentType {

    DATA_PRIVACY,
    TERMS_AND_CONDITIONS,
    ACCOUNT_IMPRESSUM,
    ACCOUNT_FAQ,
    ACCOUNT_LICENSES,
    FEEDBACK_CONDITION;
}
