/*
 * Lists question and reply pairs with three divider views whose visibility depends on the row's
 * place in the list.
 */
package com.talrilix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.model.QuestionModel;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private List<QuestionModel> questions;

	public QuestionAdapter(Context context, List<QuestionModel> l) {
		this.context = context;
		this.questions = l;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int arg0) {
		return questions.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		QuestionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.question_item, null);
			holder = new QuestionViewHolder();
			holder.topLine = convertView.findViewById(R.id.view1);
			holder.middleLine = convertView.findViewById(R.id.view2);
			holder.bottomLine = convertView.findViewById(R.id.view3);
			holder.questionText = (TextView) convertView.findViewById(R.id.tv_question);
			holder.replyText = (TextView) convertView.findViewById(R.id.tv_repley);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		// All dividers are hidden first because rows are recycled. Then row 0 shows top and
		// middle, the last row shows only the bottom, and the rest show the middle. With three
		// items, row 0 shows top and middle, row 1 shows middle, and row 2 shows bottom. A
		// one-item list takes the first branch, so its bottom line stays hidden.
		holder.topLine.setVisibility(View.GONE);
		holder.middleLine.setVisibility(View.GONE);
		holder.bottomLine.setVisibility(View.GONE);
		holder.questionText.setText(questions.get(position).getQuestion());
		holder.replyText.setText(questions.get(position).getReply());
		if (position == 0) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.middleLine.setVisibility(View.VISIBLE);
		} else if(position == questions.size() - 1){
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.middleLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class QuestionViewHolder {
		View topLine;
		View middleLine;
		View bottomLine;
		TextView questionText;
		TextView replyText;

	}
}
