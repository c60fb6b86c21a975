package com.talrilix.api;

import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.google.gson.reflect.TypeToken;

/**
 * Captures DriverSimpleInfoModel for parsing a driver. (ProgramUpdateRequestCallback parses with
 * its own TypeToken of ProgramVersionModel.)
 */
class DriverSimpleInfoTypeToken extends TypeToken<DriverSimpleInfoModel> {

    final ProgramUpdateRequestCallback programUpdateRequestCallback;

    DriverSimpleInfoTypeToken(ProgramUpdateRequestCallback programupdaterequestcallback) {
        programUpdateRequestCallback = programupdaterequestcallback;
    }
}
