/*
 * Contract for request beans: toBtyeArray builds the body sent to getRequestUrl, getRequestString
 * returns the text that toBtyeArray last built, and getPName names the response class that parses
 * the reply.
 */
package com.talrilix.business;

public interface BusinessRequestBean {

    String URLROOT = "http://192.168.10.47:10200/v2";
    String JAVA_API_URL_TEST = "http://192.168.10.47:10200/customerApi";
    String PKG_PATH = "com.talrilix.business.";
    String REQUEST_KEY = "REQUEST_KEY_PLACEHOLDER";
    String NEWURLROOT = "http://apimobileclient.example/customerApi";
    String NEWURLROOTs = "http://bkapiclient.example/";

    String SOURCE = "ChauffeurApp";
    String VERSION = "5.1";

    public byte[] toBtyeArray();

    public String getRequestString();

    String getRequestUrl();

    String getPName();
}
