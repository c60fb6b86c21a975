package com.talrilix.api;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.google.gson.reflect.TypeToken;

/**
 * Captures DriverSimpleInfoModel as the type ProgramUpdateRequestCallback hands to the parser.
 */
class DriverSimpleInfoTypeToken extends TypeToken<DriverSimpleInfoModel> {

    final ProgramUpdateRequestCallback programUpdateRequestCallback;

    DriverSimpleInfoTypeToken(ProgramUpdateRequestCallback programupdaterequestcallback) {
        programUpdateRequestCallback = programupdaterequestcallback;
    }
}
