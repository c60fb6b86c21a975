/*
 * Drives an in-app update. checkUpdate() shows the version and notes from a CheckupResponse taken
 * from BusinessFactory. Accepting opens a progress dialog and starts a worker thread, which
 * streams the package from the update address into download/update.apk on external storage. The
 * worker shares progress, cancelUpdate and mSavePath with the UI side and reports through
 * mHandler: DOWNLOAD messages move the progress bar, and DOWNLOAD_FINISH runs installApk(), which
 * checks the package name and signatures before starting the install.
 */
package com.talrilix.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.talrilix.R;
import com.talrilix.activity.BidaApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {
	Context mContext;

	/* 是否取消更新 */
	boolean cancelUpdate = false;
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;

	// 软件更新信息
	 private CheckupResponse checkupResponse;
	 private static String name="update";
	/* 下载保存路径 */
	private String mSavePath;
	/* 记录进度条数量 */
	int progress;

	/* 更新进度条 */
	ProgressBar mProgress;

	private Dialog mDownloadDialog;

	/**
	 * The dialogs and the worker call checkupResponse.getCheckupModel() with no null check, so the
	 * factory must hold a CheckupResponse under this name before checkUpdate() runs.
	 */
	public UpdateManager(Context context) {
		this.mContext = context;
		checkupResponse=(CheckupResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckupResponse");
	}

	/**
	 * Shows the notice at once; no version comparison happens on this path.
	 */
	public void checkUpdate() {
		showNoticeDialog();
	}

	private boolean isUpdate() {
		// 获取当前软件版本
		int versionCode = getVersionCode(mContext);
		checkupResponse=(CheckupResponse) BusinessFactory.getResponseBeanByName("com.talrilix.business.CheckupResponse");
		// 版本判断
		if (checkupResponse!=null && Integer.valueOf(checkupResponse.getCheckupModel().getVersion())>versionCode) {
			return true;
		}
		return false;
		
	}


	private int getVersionCode(Context context) {
		int versionCode = 0;
		// If the package is not found the code stays 0, so any server version above 0 counts as
		// newer.
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo("com.talrilix", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("发现新版本:"+checkupResponse.getCheckupModel().getShowVersion());
		builder.setMessage(checkupResponse.getCheckupModel().getContent());

		// 更新
		builder.setPositiveButton(R.string.soft_update_updatebtn,new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								showDownloadDialog();
							}
						});
		
			// 稍后更新
			builder.setNegativeButton(R.string.soft_update_later,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.dismiss();
							((BidaApplication)mContext.getApplicationContext()).setCurrentState(1);
						}
					});
		Dialog noticeDialog = builder.create();
		// Only outside touches are blocked. Cancelable stays at its default, so the back key can
		// still close the notice without either button running.
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
	}

	/**
	 * 显示软件下载对话框
	 */
	final void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// Must be set before downloadApk() starts, because every DOWNLOAD message writes to it.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					// The worker tests cancelUpdate only after writing a chunk, so it stops at the
					// next loop check. No DOWNLOAD_FINISH is sent, installApk() does not run, and
					// the partial file stays on disk.
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置取消状态
						cancelUpdate = true;
					}
				});
		mDownloadDialog = builder.create();
		mDownloadDialog.setCanceledOnTouchOutside(false);
		mDownloadDialog.show();
		// 下载文件
		downloadApk();
	}

	/**
	 * 下载apk文件
	 */
	private void downloadApk() {
		// 启动新线程下载软件
		new downloadApkThread().start();
	}

	/**
	 * Lets the finally block close streams the try block may already have closed. Closing twice
	 * has no effect, and a failing close is only printed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载文件线程
	 */
	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			// When external storage is not mounted nothing is downloaded, but the download dialog
			// is still dismissed at the end.
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					// Written on this thread and later read by installApk() on the handler's
					// thread; it is assigned before any message is sent.
					mSavePath = sdpath + "download";
					URL url = new URL(checkupResponse.getCheckupModel().getUpdateAddress());
					// 创建连接
					conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					is = conn.getInputStream();

					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					// The fixed name makes each download overwrite the previous file, since
					// FileOutputStream truncates by default.
					File apkFile = new File(mSavePath, name+".apk");
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// read() returns -1 at end of stream. A DOWNLOAD message follows every
						// read, with progress equal to count over the reported length times 100;
						// for example, 1024 of 4096 bytes gives 25. The end-of-stream read sends
						// DOWNLOAD_FINISH and leaves the loop.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (int) (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			// 取消下载对话框显示
			mDownloadDialog.dismiss();

		};
	}

	/**
	 * 
	 * 安装APK文件
	 */
	final void installApk() {
		// 获取当前sdcard存储路径
		File apkFile = new File(mSavePath, name+".apk");
		if (!apkFile.exists()) {
			return;
		}
		// 校验安装包与当前应用的包名和签名一致
		if (!isSignedLikeInstalled(apkFile)) {
			// A file that fails the check is deleted rather than kept for a later attempt.
			apkFile.delete();
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
		mContext.startActivity(i);
		
	}

	/**
	 * True only if the archive declares package com.talrilix and its set of signatures equals the
	 * installed app's set exactly. Order is ignored, and any missing info returns false.
	 */
	private boolean isSignedLikeInstalled(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !"com.talrilix".equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo("com.talrilix", PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Comparing sets ignores order and duplicates: archive signatures [A, B] match
			// installed [B, A], but [A] against [A, B] fails.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs UpdateManager, so
	 * progress updates and installApk() run there. DOWNLOAD shows whatever progress holds when the
	 * message is handled, which may be newer than when it was sent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 更新进度
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				 installApk();
				break;
			default:
				break;
			}
		};
	};

}
