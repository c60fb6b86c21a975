/*
 * Shows up to four step slots, each a CircleImageView with a check mark under it. A status code
 * per slot chooses each slot's icon. count is the number of filled steps, and selected is the slot
 * whose check mark shows. Mutators such as setCount, addStep and removeStep first change statuses,
 * count and selected. They then call refreshChecks and refreshStatuses to repaint, and most of
 * them tell the status listener which slot and status are now current. Indexes are not
 * range-checked, so callers must keep positions within 0..3.
 */
package com.talrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrilix.R;

public class DriveStatus extends LinearLayout {
    OnStatusChangedListener                       statusListener;
    OnPositionSelectedListener                    positionListener;
    /**
     * Number of filled steps; refreshStatuses also shows one slot past it.
     */
    int                                           count             = 1;
    int                                           selected          = 0;
    // status 103 marks a slot that keeps its own photo drawn as a circle
    int                                           statuses[]        = { 100, 100,
            100, 100 };
    int driveIds[] = new int[] { R.id.drive_a, R.id.drive_b, R.id.drive_c,
                    R.id.drive_d                                                              };
    private int checkIds[]      = new int[] { R.id.check_a, R.id.check_b, R.id.check_c,
                          R.id.check_d                                                              };
    private CircleImageView                        circleViews[]     = new CircleImageView[4];
    private ImageView checkViews[]      = new ImageView[4];
    /**
     * One listener object is shared by all four slots.
     */
    private OnClickListener       itemClickListener = new DriveStatusClickListener(this);
    private Context context;

    public DriveStatus(Context context) {
        super(context);
        initViews(context, null);
    }

    public DriveStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.drive_status_layout, this);
        for (int i = 0; i < 4; i++) {
            circleViews[i] = (CircleImageView) findViewById(driveIds[i]);
            circleViews[i].setOnClickListener(itemClickListener);
            checkViews[i] = (ImageView) findViewById(checkIds[i]);
        }
        refreshStatuses();
        refreshChecks();
    }

    final void refreshStatuses() {
        // Hides every slot after index count, so with count 2 only slot 3 is hidden.
        for (int i = 3; i > count; i--) {
            circleViews[i].setVisibility(View.INVISIBLE);
        }
        // Shows slots 0..count, capped at 3, so one slot beyond the filled steps is visible.
        for (int i = 0; i <= Math.min(count, 3); i++) {
            circleViews[i].setVisibility(View.VISIBLE);
            // Slots with status 103 keep whatever drawable they already hold.
            if (statuses[i] != 103) {
                circleViews[i].setCircleEnabled(false);
                circleViews[i].setImageResource(iconForStatus(statuses[i]));
            } else {
                circleViews[i].setCircleEnabled(true);
            }
        }

        if (count > 0 && count < 4) {
            // The first slot past the filled steps is reset to the test_c image, whatever its
            // status set above.
            circleViews[count].setImageResource(R.drawable.test_c);
        }
    }

    final void refreshChecks() {
        for (int i = 0; i < 4; i++) {
            // Only the selected slot shows its check; a selected value outside 0..3 shows none.
            checkViews[i].setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private int iconForStatus(int status) {
        int resId = 0;
        // Codes 101 and 102 share an icon, and unknown codes fall back to the 100 icon.
        switch (status) {
            case 100:
                resId = R.drawable.test_c;
                break;
            case 101:
            case 102:
                resId = R.drawable.test_b;
                break;
            case 103:
                resId = R.drawable.photo_boder;
                break;
            default:
                resId = R.drawable.test_c;
        }
        return resId;
    }

    public void highlightStep(int step) {
        // Only slots at or past count are changed, so filled steps keep their icons.
        if (step >= count) {
            circleViews[step].setImageResource(R.drawable.test_c);
        }
    }

    public void setCount(int count) {
        this.count = count;
        // The last filled step becomes the selected one.
        selected = count - 1;
        for (int i = 0; i < count; i++) {
            // Untouched slots (100) inside the new count become 101; other codes are kept.
            if (statuses[i] == 100) {
                statuses[i] = 101;
            }
        }
        refreshChecks();
        refreshStatuses();
        if (statusListener != null && selected < count) {
            statusListener.onStatusChanged(selected, statuses[selected]);
        }
    }

    public int getSelected() {
        return selected;
    }

    public int getCount() {
        return count;
    }

    public void addStep(int position) {
        selected = position;
        count++;
        // The new step's status is overwritten here, and the caller must keep count within four
        // slots.
        statuses[position] = 101;
        refreshChecks();
        refreshStatuses();
        if (statusListener != null) {
            statusListener.onStatusChanged(position, statuses[position]);
        }
    }

    public void removeStep(int position) {
        // remove this step
        for (int i = position; i < statuses.length - 1; i++) {
            statuses[i] = statuses[i + 1];
            // When a shifted status is 103, the photo moves with it. Example: statuses 101,103,101
            // with step 0 removed gives 103,101,… and slot 0 takes slot 1's drawable.
            if (statuses[i] == 103) {
                circleViews[i].setImageDrawable(circleViews[i + 1].getDrawable());
            }
        }
        // Selection shifts back when the removed step is at or before it. For example, selected 2
        // with step 0 removed gives 1.
        if (count > 1 && selected > 0 && position <= selected) {
            selected--;
        }
        count--;
        // The slot freed at the end is marked untouched again.
        statuses[count] = 100;
        refreshChecks();
        refreshStatuses();
        if (statusListener != null) {
            statusListener.onStatusChanged(selected, statuses[selected]);
        }
    }

    public void setStatus(int position, int status) {
        // Slots holding a photo (103) are locked against status changes here.
        if (statuses[position] == 103) {
            return;
        }
        statuses[position] = status;
        refreshStatuses();
    }

    public int getStatus(int position) {
        return statuses[position];
    }

    public ImageView getCircleView(int index) {
        return circleViews[index];
    }

    public void setStatusListener(OnStatusChangedListener listener) {
        this.statusListener = listener;
    }

    public void setPositionListener(OnPositionSelectedListener listener) {
        this.positionListener = listener;
    }

    public static interface OnStatusChangedListener {
        public void onStatusChanged(int position, int status);
    }

    public static interface OnPositionSelectedListener {
        public void onPositionSelected(int position);
    }
}
