package com.duapps.ad.internal.request;

import android.os.SystemClock;

import com.duapps.ad.base.AdConfig;
import com.duapps.ad.base.HttpClient;
import com.duapps.ad.base.Logger;
import com.duapps.ad.stats.StatsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FetchCallback extends HttpClient.HttpCallback {
    final long startTime;
    final StrategyPuller.FetchTask task;

    FetchCallback(StrategyPuller.FetchTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(int statusCode, HttpClient.HttpResponse httpResponse) {
        AdConfig.setStrategyLastModified(task.context, httpResponse.lastModified);
        JSONObject responseJson = httpResponse.json;
        if (null == responseJson) {
            Logger.debug(StrategyPuller.LOG_TAG, "getSrc code :" + statusCode + " ,\n responseJson is null!");
        } else {
            Logger.debug(StrategyPuller.LOG_TAG, "getSrc code :" + statusCode + " ,\n response: " + responseJson.toString());

            try {
                if (200 == statusCode && null != responseJson) {
                    task.processPayload(responseJson);
                } else if(304 == statusCode) {
                    return;
                }
                StatsHelper.reportPullResult(task.context, statusCode, SystemClock.elapsedRealtime() - startTime);
            } catch (JSONException e) {
                StatsHelper.reportPullResult(task.context, -101, SystemClock.elapsedRealtime() - startTime);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        AdConfig.updateStrategyTime(task.context);
        StatsHelper.reportPullResult(task.context, errorCode, SystemClock.elapsedRealtime() - startTime);
    }
}
