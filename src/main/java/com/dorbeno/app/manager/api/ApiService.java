/*
 * Declares the app's remote API as void methods grouped by area: user and account, steps, stats,
 * offers, resources, card completion, bookmarks, exercises, checkups, programs and content, plus
 * event tracking. No method returns a value, so results reach callers only through Function1
 * callbacks. Most methods take an error callback that returns Boolean and, where data comes back,
 * a success callback that returns Unit. The nested ApiDefaults class substitutes default values
 * for getDailyActivityHistory, getFavoriteExercises and getRecentExercises, then calls the given
 * ApiService.
 */
package com.dorbeno.app.manager.api;

import com.dorbeno.app.manager.ApiCallback;
import com.dorbeno.app.manager.NetworkResponse;
import com.dorbeno.app.model.AudioCardCompleted;
import com.dorbeno.app.model.Bookmark;
import com.dorbeno.app.model.CardCompletedResponse;
import com.dorbeno.app.model.CardOfferList;
import com.dorbeno.app.model.CheckupList;
import com.dorbeno.app.model.Content;
import com.dorbeno.app.model.DailyActivityHistories;
import com.dorbeno.app.model.EduCardCompleted;
import com.dorbeno.app.model.Email;
import com.dorbeno.app.model.MetricList;
import com.dorbeno.app.model.OneTimeToken;
import com.dorbeno.app.model.PhysCardCompleted;
import com.dorbeno.app.model.PhysExercise;
import com.dorbeno.app.model.ProgramList;
import com.dorbeno.app.model.ReferralLink;
import com.dorbeno.app.model.SignInCredentials;
import com.dorbeno.app.model.StepsModel;
import com.dorbeno.app.model.TodayTilesGroupWrapper;
import com.dorbeno.app.model.UniversalCardCompleted;
import com.dorbeno.app.model.UniversalCardDisengaged;
import com.dorbeno.app.model.UserWrapper;
import com.dorbeno.app.model.WarmUpCardCompleted;
import com.dorbeno.app.model.WeekDay;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

public interface ApiService {


  //User operations
  void getCurrentUser(Function1<? super NetworkResponse, Boolean> callback);

  /**
   * Unlike most methods here, the error callback receives a NetworkResponse rather than an
   * ApiCallback.NetworkState; postSteps uses the same split.
   */
  void signIn(SignInCredentials credentials, Function1<? super NetworkResponse, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  /**
   * Takes only an error callback, so the caller gets no data back; refreshToken,
   * updateUserAttributes and the email methods have the same shape.
   */
  void signOut(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback);

  void getUserByToken(String token, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  void getUserProfile(String userId, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  void updateUserByEmail(String email, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  void updateUserAttributes(Map<String, String> values,  Function1<? super ApiCallback.NetworkState, Boolean> errorCallback);

  void refreshToken(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback);
  /**
   * Takes one Boolean per WeekDay key, and the success callback receives the resulting
   * UserWrapper.
   */
  void updateWeekSchedule(Map<WeekDay, Boolean> values, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  void getReferralLink(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super ReferralLink, Unit> successCallback);

  //Account operations
  void resendVerificationEmail(Email email, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback);

  void sendReminderEmail(Email email, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback);

  void getOneTimeToken(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super OneTimeToken, Unit> successCallback);

  //Steps operations
  void getDailyActivityHistory(Date start, Date end, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super DailyActivityHistories, Unit> successCallback);

  /**
   * Sends a StepsModel and delivers a UserWrapper on success; as with signIn, its error callback
   * gets a NetworkResponse.
   */
  void postSteps(StepsModel steps, Function1<? super NetworkResponse, Boolean> errorCallback, Function1<? super UserWrapper, Unit> successCallback);

  //Stats Operations
  void getMetrics(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super MetricList, Unit> successCallback);

  //Offers operations
  void getCardOffers(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardOfferList, Unit> successCallback);

  //Resource operations
  void downloadResponseBody(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super ResponseBody, Unit> successCallback);

  /**
   * Neither this nor downloadResponseBody takes an argument naming what to fetch; both hand the
   * success callback a raw okhttp3 ResponseBody, which OkHttp requires to be closed once read.
   */
  void downloadMediaFile(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super ResponseBody, Unit> successCallback);

  //CardCompleted operations
  void postAudioCardCompleted(AudioCardCompleted audioCardCompleted, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void postEduCardCompleted(EduCardCompleted eduCardCompleted, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void postUniversalCardCompleted(UniversalCardCompleted universalCardCompleted, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void postUniversalCardDisengaged(UniversalCardDisengaged universalCardDisengaged, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void postWarmUpCardCompleted(WarmUpCardCompleted warmUpCardCompleted, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void postPhysCardCompleted(PhysCardCompleted physCardCompleted, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CardCompletedResponse, Unit> successCallback);

  void getTodayTiles(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super TodayTilesGroupWrapper, Unit> successCallback);

  //BookmarkOperations
  void saveBookmark(Bookmark bookmark, Function1<? super ApiCallback.NetworkState, Boolean> callback);

  /**
   * The success callback is typed on Unit, so it signals completion and carries no data;
   * deleteCardById has the same shape.
   */
  void deleteBookmarkById(long id, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super Unit, Unit> successCallback);

  void deleteCardById(long id, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super Unit, Unit> successCallback);

  //Exercise operations
  void getRecentExercises(boolean updateLocal, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super List<PhysExercise>, Unit> successCallback);

  /**
   * limit is a boxed Integer so that it can be null, which getFavoriteExercises$default passes
   * when mask bit 1 is set.
   */
  void getFavoriteExercises(Integer limit, boolean updateLocal, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super List<PhysExercise>, Unit> successCallback);

  //CheckUp Operations
  void getCheckups(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super CheckupList, Unit> successCallback);


  //ProgramOperations
  void getPrograms(Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super ProgramList, Unit> successCallback);
  
  //Content operations
  void getContent(int id, String contentType, Function1<? super ApiCallback.NetworkState, Boolean> errorCallback, Function1<? super Content, Unit> successCallback);

  /**
   * Takes only an event name and no callbacks, so the caller gets no result and no error report.
   */
  void trackEvent(String name);

  // Fills in default arguments for the bits set in mask before delegating to the service.
  final class ApiDefaults{

    /**
     * Bit 1 of mask replaces start with null and bit 2 replaces end; mask 3 nulls both, and mask 0
     * passes both through. The two callbacks are passed on unchanged.
     */
    public static void getDailyActivityHistory$default(ApiService api, Date start, Date end, Function1 errorCallback, Function1 successCallback, int mask, Object marker) {
      // A non-null marker throws UnsupportedOperationException before the service is called.
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDailyActivityHistory");
      }
      api.getDailyActivityHistory((mask & 1) != 0 ? null : start, (mask & 2) != 0 ? null : end, errorCallback, successCallback);
    }

    /**
     * Bit 1 nulls limit and bit 2 forces updateLocal to true. For example, mask 2 with updateLocal
     * false still calls getFavoriteExercises with true.
     */
    public static void getFavoriteExercises$default(ApiService api, Integer limit, boolean updateLocal, Function1 errorCallback, Function1 successCallback, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFavoriteExercises");
      }
      api.getFavoriteExercises((mask & 1) != 0 ? null : limit, (mask & 2) != 0 ? true : updateLocal, errorCallback, successCallback);
    }

    /**
     * Only bit 1 is checked: when it is set, updateLocal becomes true, and any other mask bits are
     * ignored.
     */
    public static void getRecentExercises$default(ApiService api, boolean updateLocal, Function1 errorCallback, Function1 successCallback, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecentExercises");
      }
      api.getRecentExercises((mask & 1) != 0 ? true : updateLocal, errorCallback, successCallback);
    }
  }
}
