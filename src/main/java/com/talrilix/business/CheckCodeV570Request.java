/*
 * Builds the JSON body of a "userLogin" call to the customer API. Callers fill the shared Data
 * object with phone, code, location and channel fields; toBtyeArray then signs Data and serializes
 * the wrapper. RequestModel and getD hand out one lazily created Data, so fields set through
 * getD() before or after getRequestModel() both reach the body. getRequestString is empty until
 * toBtyeArray has run, and getPName names CheckCodeV570Response as the handler of the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

/**
 * V570短信验证码登录请求
 */
public class CheckCodeV570Request implements BusinessRequestBean
{
    /**
     * Created on demand; toBtyeArray calls getRequestModel first, so this field is set by the time
     * it is serialized.
     */
    RequestModel requestModel;

    public RequestModel getRequestModel()
    {
        if(requestModel == null)
        {
            requestModel = new RequestModel();
        }
        return requestModel;
    }
    Data d ;
    public Data getD()
    {
        if(d == null)
        {
            d= new Data();
        }
        return d;
    }
    public class RequestModel
    {
        public String action = "userLogin";
        /**
         * Initialized through getD(), so it is the same Data instance the outer object returns,
         * and Gson writes it under the key "data".
         */
        private Data data = getD();
        public String md5;
        public String getMd5() {
			return md5;
		}
		public void setMd5(String md5) {
			this.md5 = md5;
		}
    }
    private String requestString = "";
    @Override
    public byte[] toBtyeArray()
    {
    	RequestModel request = getRequestModel();
        Gson gson = new Gson();
        Data da = getD();
        // The signature covers only the Data JSON plus a fixed suffix, not action or md5. Gson
        // leaves out null fields, so an unset string field is absent from the signed text, while
        // int fields are always present.
        String m=gson.toJson(da);
        StringBuilder str=new StringBuilder(m);
        str.append("YOUR_API_SALT");
        String md5=Md5Util.md5(str.toString().getBytes());
        request.setMd5(md5);
        StringBuffer buf = new StringBuffer();
        gson = new Gson();
        // Serialized after setMd5, so the body is one JSON object holding action, data and the md5
        // just computed. The same text is kept for getRequestString.
        requestString = gson.toJson(requestModel);
        buf.append(gson.toJson(requestModel));
        return buf.toString().getBytes();
    }

    /**
     * Any value set here is overwritten by the next toBtyeArray call.
     */
    public void setRequestString(String str)
    {
        this.requestString = str;
    }

    @Override
    public String getRequestString()
    {
        return requestString;
    }

    @Override
    public String getRequestUrl()
    {
        // No path is appended; the operation is named only by the action field in the body.
        String baseUrl = ApiUrls.getCustomerApiBaseUrl();
        return baseUrl;
    }

    @Override
    public String getPName()
    {
        return "com.talrilix.business.CheckCodeV570Response";
    }
    /**
     * Gson uses these field names as JSON keys. The three int fields default to 0 and are sent
     * even when never set.
     */
    public class Data {
    	private int sendType;
    	public int getSendType() {
			return sendType;
		}
		public void setSendType(int sendType) {
			this.sendType = sendType;
		}
		private String verifyCode;
    	public String getVerifyCode() {
			return verifyCode;
		}
		public void setVerifyCode(String verifyCode) {
			this.verifyCode = verifyCode;
		}
		private int from;
    	public int getFrom() {
			return from;
		}
		public void setFrom(int from) {
			this.from = from;
		}
    	private String version;
    	
    	public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
    	private String gaodeCityCode;
    	
    	public String getGaodeCityCode() {
			return gaodeCityCode;
		}
		public void setGaodeCityCode(String gaodeCityCode) {
			this.gaodeCityCode = gaodeCityCode;
		}
		private String gaodeCityName;
    	public String getGaodeCityName() {
			return gaodeCityName;
		}
		public void setGaodeCityName(String gaodeCityName) {
			this.gaodeCityName = gaodeCityName;
		}
		private String gaodeAdcode;
    	
    	public String getGaodeAdcode() {
			return gaodeAdcode;
		}
		public void setGaodeAdcode(String gaodeAdcode) {
			this.gaodeAdcode = gaodeAdcode;
		}
		private String inviteCode;

		public String getInviteCode() {
			return inviteCode;
		}
		public void setInviteCode(String inviteCode) {
			this.inviteCode = inviteCode;
		}
		private String cellPhone;
		public String getCellPhone() {
			return cellPhone;
		}
		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}
		private String imei;
		public String getImei() {
			return imei;
		}
		public void setImei(String imei) {
			this.imei = imei;
		}
		private String fromChannel;
		public String getFromChannel() {
			return fromChannel;
		}
		public void setFromChannel(String fromChannel) {
			this.fromChannel = fromChannel;
		}
    }
}
