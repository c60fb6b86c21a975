/*
 * Builds the signed JSON body for the price-estimate action. Callers fill coordinates, city,
 * service type and address through getD. toBtyeArray then hashes the Data JSON with REQUEST_KEY,
 * stores the MD5 on the RequestModel and serializes the whole model with Gson. The body goes to
 * the customer API base URL, and CalculatePriceResponse parses the reply.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class CalculatePriceRequest implements BusinessRequestBean {

	RequestModel requestModel;
    Data data;
	private String requestString = "";


	/**
	 * Lazily creates the single Data instance; the RequestModel constructor also calls this, so
	 * the model and the caller always edit the same object.
	 */
	public Data getD() {


        if(data == null){

            data = new Data();
        }
		return data;
	}

	public RequestModel getRequestModel(){
		if(requestModel == null){
			requestModel = new RequestModel();
		}

		return requestModel;
	}

	public void setRequestString(String requestString) {
		this.requestString = requestString;
	}

	@Override
	public byte[] toBtyeArray(){
		
		// Going through getRequestModel rather than the field guarantees a model exists and is
		// bound to the same Data that getD returns.
		RequestModel request = this.getRequestModel();
				Gson gson = new Gson();
		String datas=gson.toJson(this.getD());

		// The hash covers only the Data JSON followed by REQUEST_KEY, so the action name is not
		// part of the signature.
		String md5=Md5Util.md5((datas + REQUEST_KEY).getBytes());

		// Set before the model is serialized; otherwise md5 would still be null and Gson would
		// leave it out of the body.
		request.setMd5(md5);
		StringBuffer buf = new StringBuffer();
		
		// Gson uses field names as JSON keys, giving
		// {"action":"estimatedPrice","md5":"...","data":{...}} with null fields left out, and
		// requestString keeps this text for getRequestString.
		String params = gson.toJson(requestModel);

		requestString = params;
		
		return buf.append(params)
				.toString().getBytes();
	}
	

	@Override
	public String getRequestString() {
		return requestString;
	}

	@Override
	public String getRequestUrl() {
		return ApiUrls.getCustomerApiBaseUrl();
	}

	@Override
	public String getPName() {
		return PKG_PATH + "CalculatePriceResponse";
	}

	public class RequestModel {

		public  String action="estimatedPrice";
		public  String md5;
		private Data data;


		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		public RequestModel() {
			data = CalculatePriceRequest.this.getD();
		}

		
	}

    public class Data {

        private double fromLng;
        private double fromLat;
        private double toLng;
        private double toLat;
        private String cityId;
        private int serviceType;
        private String address;

        public double getFromLng() {
            return fromLng;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public double getFromLat() {
            return fromLat;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

}
