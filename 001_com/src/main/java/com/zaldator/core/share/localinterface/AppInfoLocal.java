package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.app.AppInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;

/**
 * The no-argument getAppInfo returns a SqlTable, while the list overload returns AppInfo objects
 * for the given ids.
 */
public interface AppInfoLocal {

  /**
   * Insert the app information into db.
   *
   * @param appInfo the application information
   * @return the check msg
   */
  CheckMsg insertAppInfo(AppInfo appInfo);

  /**
   * get the application information
   *
   * @param appIds the application ids
   * @return the application dtos
   */
  List<AppInfo> getAppInfo(List<String> appIds);

  /**
   * Insert current application info
   */
  void insertAppStartInfo();

  /**
   * get all application start information
   */
  SqlTable getAllAppStartInfo();

  /**
   * get the application information
   */
  SqlTable getAppInfo();

  /**
   * update the trial end date
   */
  void updateTrialEndDate(String trialEndDate);

  /**
   * get the trial end date
   */
  String getTrialEndDate();
}
