/*
 * Returns the tapped place to the caller by putting the item's AdjPoiInfoModel in the
 * "distination" extra with result code 101, then finishing the picker. A null item leaves the
 * picker open with no result set.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrilix.okhttp.model.AdjPoiInfoModel;

class ChooseDistinationItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseDistinationActivity activity;
	ChooseDistinationItemClickListener(ChooseDistinationActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		
		AdjPoiInfoModel adjPoiinfoDetail=(AdjPoiInfoModel) adapterView.getItemAtPosition(position);
		
		if(adjPoiinfoDetail!=null){
			
			Intent intent=new Intent();
			intent.putExtra("distination", adjPoiinfoDetail);
			activity.setResult(101,intent);
			
			activity.finish();
		}
	}
}
