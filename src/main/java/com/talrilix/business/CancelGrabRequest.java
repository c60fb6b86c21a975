/*
 * Builds the signed JSON body for the cancelGrabOrder action, which carries only an order id. It
 * follows the same steps as the estimate request: Data is hashed with REQUEST_KEY, the MD5 is
 * stored on the model, and the model with action, md5 and data is serialized. The body is sent to
 * the customer API base URL for CancelGrabResponse to parse.
 */
package com.talrilix.business;

import com.talrilix.net.ApiUrls;
import com.talrilix.util.Md5Util;
import com.google.gson.Gson;

public class CancelGrabRequest implements BusinessRequestBean {

	RequestModel requestModel;
	Data data;
	private String requestString = "";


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
		
		RequestModel request = this.getRequestModel();
				Gson gson = new Gson();
		String datas=gson.toJson(this.getD());

		// Only the Data JSON, such as {"orderId":"42"}, is hashed, so the action name is outside
		// the signature.
		String md5=Md5Util.md5((datas + REQUEST_KEY).getBytes());

		request.setMd5(md5);
		StringBuffer buf = new StringBuffer();
		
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
		return PKG_PATH + "CancelGrabResponse";
	}

	public class RequestModel {

		public  String action="cancelGrabOrder";
		public  String md5;
		private Data data;


		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		/**
		 * Binds the model to the outer request's Data through getD, so an orderId set via getD
		 * lands in the serialized data.
		 */
		public RequestModel() {
			data = CancelGrabRequest.this.getD();
		}

		
	}

    public class Data {

      private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

}
