/*
 * Shows drivers near the location stored in preferences and reloads them each time the screen
 * starts. onStart calls loadDrivers, which checks the network and the saved "lat" and "lng"
 * strings before sending a driver request; the reply goes to DrvListRequestCallback. showDrivers
 * builds a new adapter and item listener for whatever list it is given, then closes the loading
 * dialog. A notification sound is prepared once in onCreate when the ringer mode is normal, and
 * released in onDestroy.
 */
package com.talrilix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.DriverAdapter;
import com.talrilix.business.DrvRequest;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.net.BusinessHttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrvListActivity extends BaseActivity {
    private ListView listView;
    PullToRefreshListView driverListView;
    /**
     * Null when the ringer was not in normal mode or the sound could not be loaded, so any use has
     * to check for null first.
     */
    MediaPlayer mediaPlayer;
    private boolean ringerNormal;
    /**
     * Cleared in onStart just before each reload.
     */
    boolean needsRefresh;

    private final MediaPlayer.OnCompletionListener completionListener = new PlayerSeekResetListener(this);

    Runnable refreshTask = new DrvListLoadRunnable(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.drv_list_layout);

        initButtons();
        initRingtone();
        initPullRefresh();
        // The loading dialog opened here is closed by showDrivers, which also runs on the offline
        // path of loadDrivers.
        showLoadingDialog();
    }

    private void initPullRefresh() {
        driverListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // 设置下拉刷新
        driverListView
                .setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        driverListView.getLoadingLayoutProxy().setRefreshingLabel(
                getResString(R.string.refresh));
        driverListView.getLoadingLayoutProxy().setPullLabel(
                getResString(R.string.pull_down_refresh));
        driverListView.getLoadingLayoutProxy().setReleaseLabel(
                getResString(R.string.release_refresh));
        driverListView.setOnRefreshListener(new DrvListRefreshListener(this));
        listView = driverListView.getRefreshableView();
    }

    private void initButtons() {
        Button backButton = (Button) findViewById(R.id.integral_back_text);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(getResString(R.string.driver_list));

        backButton.setOnClickListener(new DrvListRetryClickListener(this));

        TextView refreshText = (TextView) findViewById(R.id.submit_text);
        refreshText.setOnClickListener(new DrvListClickListener(this));
    }

    final void showSafeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), so it replaces the dialog's default
        // content. Width is 90% of the screen, e.g. 1080 pixels gives 972.
        window.setContentView(R.layout.safe_dialog_layout);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.9); // 设置宽度
        dialog.getWindow().setLayout(width,
                LayoutParams.WRAP_CONTENT);

        TextView okText = (TextView) window.findViewById(R.id.tv_ok);
        okText.setOnClickListener(new DialogCancelClickListener(this, dialog));
    }

    void showDrivers(List<DriverSimpleInfoModel> drivers) {
        // A null list is shown as empty so the offline path can clear the screen. The adapter and
        // the item click listener are built on the same list, so their positions match.
        if (drivers == null) {
            drivers = new ArrayList<DriverSimpleInfoModel>();
        }
        DriverAdapter adapter = new DriverAdapter(this, drivers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DrvListItemClickListener(this, drivers));
        dismissLoadingDialog();
    }

    private void initRingtone() {
        ringerNormal = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal skips preparing the sound.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            ringerNormal = false;
        }

        if (ringerNormal && mediaPlayer == null) {
            // 如果静音键关闭
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            // The raw sound is read through a file descriptor with its offset and length. On
            // IOException the player is set to null and the screen runs without sound.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.msgcome);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.9f, 0.9f);
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                mediaPlayer = null;
            }
        }

    }

    final void loadDrivers() {
        // When offline, the list is emptied and the pull-to-refresh indicator is stopped; no
        // request is made.
        if (isNetworkReady() == false) {
            showDrivers(null);
            driverListView.onRefreshComplete();
            return;
        }
        // Both coordinates must be saved. If either is missing, a dialog is shown unless the
        // activity is finishing, and no request is sent. The saved strings are parsed with
        // Double.valueOf, which throws NumberFormatException on text that is not a number.
        if ((preferences.getString("lat", null) == null)
                || (preferences.getString("lng", null) == null)) {
            if (!isFinishing()) {
                final DrvListExitDialog notLocationDialogCallback = new DrvListExitDialog(
                        this);
                notLocationDialogCallback.showConfirmDialog(this,
                        getResString(R.string.not_location));
            }
            return;
        }
        Double latitude = Double.valueOf(preferences.getString("lat", null));
        Double longitude = Double.valueOf(preferences
                .getString("lng", null));

        DrvRequest request = new DrvRequest();
        request.getRequestModel().setLatitude(latitude);
        request.getRequestModel().setLongitude(longitude);
        requestDrivers(request);
    }

    private void requestDrivers(DrvRequest request) {
        // The network is checked again here; when offline and not finishing, the
        // network-unavailable dialog is shown instead of sending.
        if (!BusinessHttpClient.isNetworkConnected(this)
                && !isFinishing()) {
            DrvListEmptyDialog drvListEmptyDialog = new DrvListEmptyDialog(
                    DrvListActivity.this);
            drvListEmptyDialog.showConfirmDialog(DrvListActivity.this,
                    getResources().getString(R.string.network_unusefull));
            return;
        }

        BusinessHttpClient.getInstance().requestAsync(this, request,
                new DrvListRequestCallback(DrvListActivity.this));
    }

    private boolean isNetworkReady() {
        // 判断当前网络
        if (!BusinessHttpClient.isNetworkConnected(this)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the list is requested
        // again each time.
        needsRefresh = false;
        loadDrivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and nulled only if it was created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected boolean handleBack() {
        // The pending driver request is cancelled before closing.
        BusinessHttpClient.getInstance().cancelRequests(this);
        finish();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no view handled.
        return true;
    }
}
