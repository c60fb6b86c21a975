/*
 * Result of the head-photo upload for PersonInfoActivity. A success needs code 0 and a non-null
 * body; the body address is then displayed, set as the face in the pending save request, and
 * stored under user_head_img.
 */
package com.talrilix.activity.adjactivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.HttpResultWrapperModel;

/**
 * The uploaded head photo: its address (code 0) is shown and saved with the profile; anything
 * else is reported.
 */
class UploadHeadCallback implements ResponseResultCallBack {

    final PersonInfoActivity activity;

    UploadHeadCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object) {
        // A null result, a non-zero code or a null body get the same message as a request failure.
        HttpResultWrapperModel result = (HttpResultWrapperModel) object;
        if (result != null && result.getCode() == 0 && result.getBody() != null) {
            ImageLoader.getInstance().displayImage(result.getBody(), activity.headImage);
            activity.saveRequest.setFace(result.getBody());
            // commit writes the preference synchronously, on the calling thread.
            activity.prefs.edit().putString("user_head_img", result.getBody()).commit();
        } else {
            activity.showMessage("上传头像失败！");
        }
    }

    @Override
    public void failed(ResponseError error) {
        activity.showMessage("上传头像失败！");
    }
}
