/*
 * Gson type token for ShareGiftUIModel, used by ShareWebViewClient to parse the share data carried
 * in a link.
 */
package com.talrilix.activity.adjactivity;

import com.talrilix.uimodel.ShareGiftUIModel;
import com.google.gson.reflect.TypeToken;

class ShareGiftUITypeToken extends TypeToken<ShareGiftUIModel> {
    private final ShareWebViewClient owner;

    ShareGiftUITypeToken(ShareWebViewClient owner) {
        this.owner = owner;
    }
}
