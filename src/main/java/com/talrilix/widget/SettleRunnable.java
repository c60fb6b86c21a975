package com.talrilix.widget;

/**
 * Ends a switch's slide: the thumb came to rest at the checked end (true) or the other end.
 */
final class SettleRunnable implements Runnable {

    private final CheckSwitchButton button;
    private final boolean checked;

    SettleRunnable(CheckSwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
