/*
 * A question row whose answer can be shown or hidden. The caller fills both texts with setTexts
 * and attaches a click handler to the question area only. It then calls expand or collapse itself,
 * and each of these swaps the arrow drawable along with the answer's visibility.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;

public class QuestItemView extends LinearLayout {
	private RelativeLayout questContainer;
	private TextView questText;
	private TextView answerText;
	private ImageView arrowImage;
	private Context context;

	public QuestItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quest_item, this);

		questContainer = (RelativeLayout) this.findViewById(R.id.relative_quest);
		questText = (TextView) this.findViewById(R.id.text_quest);
		answerText = (TextView) this.findViewById(R.id.text_answer);
		arrowImage = (ImageView) this.findViewById(R.id.img_arrow);
	}

	public void setTexts(String question, String answer) {
		questText.setText(question);
		answerText.setText(answer);
	}

	public void expand() {
		arrowImage.setBackgroundResource(R.drawable.quest_enter_down);
		answerText.setVisibility(View.VISIBLE);
	}

	public void collapse() {
		arrowImage.setBackgroundResource(R.drawable.quest_enter_right);
		answerText.setVisibility(View.GONE);
	}

	public void setOnQuestClickListener(OnClickListener listener) {
		questContainer.setOnClickListener(listener);
	}

	/**
	 * isShown also needs every ancestor to be visible and the view to be attached to a window, so
	 * this can be false while the answer itself is VISIBLE.
	 */
	public boolean isAnswerShown() {
		return answerText.isShown();
	}
}
