/*
 * UI task that ServerCallback posts on cancel; it only calls hideLoading on that callback's
 * activity.
 */
package com.talrilix.activity;

class ServerCallbackRefresh implements Runnable
{
  final ServerCallback parent;

  ServerCallbackRefresh(ServerCallback paramServerCallback)
  {
    this.parent = paramServerCallback;
  }

  @Override
  public void run()
  {
    this.parent.activity.hideLoading();
  }
}
