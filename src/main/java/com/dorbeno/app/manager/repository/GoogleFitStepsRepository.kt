/*
 * Reads daily step totals from Google Fit's history and hands them to a callback as a list of
 * Metric. The date-based entry points turn their arguments into system-zone times and call
 * readStepsInRange, which checks permission, aggregates the raw estimated step stream into one-day
 * buckets and maps each bucket to a Metric. Each path ends in one completion call, a failure when
 * permission is missing or the read fails.
 */
package com.dorbeno.app.manager.repository

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.dorbeno.app.model.Metric
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class GoogleFitStepsRepository(private val context: Context) {
  private val dataSource: DataSource = DataSource.Builder()
    .setAppPackageName(GMS_PACKAGE_NAME)
    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
    .setType(TYPE_RAW)
    .setStreamName("estimated_steps")
    .build()

  fun getAccount(): GoogleSignInAccount = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

  /**
   * Runs from midnight days ago up to now: with days = 7 the range spans eight calendar days, the
   * last one only partly elapsed.
   */
  fun readStepsForDays(days: Int, completion: (result: Result<List<Metric>>) -> Unit) {
    if (!hasFitPermission()) {
      completion(Result.failure(Throwable("no permission")))
      return
    }
    val from = LocalDate.now().minusDays(days.toLong()).atStartOfDay(ZoneId.systemDefault())
    val till = LocalDateTime.now().atZone(ZoneId.systemDefault())
    readStepsInRange(from, till, completion)
  }

  /**
   * till is taken at its start of day, so that day is excluded: from Monday till Wednesday reads
   * Monday and Tuesday only.
   */
  fun readStepsBetweenDates(
    from: LocalDate,
    till: LocalDate,
    completion: (result: Result<List<Metric>>) -> Unit
  ) {
    val fromDate = from.atStartOfDay(ZoneId.systemDefault())
    val tillDate = till.atStartOfDay(ZoneId.systemDefault())
    readStepsInRange(fromDate, tillDate, completion)
  }

  fun readStepsInRange(
    startTime: ZonedDateTime,
    endTime: ZonedDateTime,
    completion: (result: Result<List<Metric>>) -> Unit
  ) {
    if (!hasFitPermission()) {
      completion(Result.failure(Throwable("no permission")))
      return
    }
    val readRequest = DataReadRequest.Builder()
      .aggregate(dataSource, DataType.TYPE_STEP_COUNT_DELTA)
      .bucketByTime(1, TimeUnit.DAYS)
      .setTimeRange(startTime.toEpochSecond(), endTime.toEpochSecond(), TimeUnit.SECONDS)
      .build()

    Fitness.getHistoryClient(context, getAccount()).readData(readRequest)
      .addOnSuccessListener { completion(Result.success(toMetrics(it))) }
      .addOnFailureListener { completion(Result.failure(Throwable("Google Fit error $it"))) }
  }

  fun hasFitPermission(): Boolean = GoogleSignIn.hasPermissions(getAccount(), fitnessOptions)

  /**
   * Each bucket uses the first data point of its first data set, and a bucket with none counts as
   * 0 steps; its start second becomes a local date-time in the system zone.
   */
  private fun toMetrics(response: DataReadResponse): List<Metric> {
    return response.buckets.map { it.getStartTime(TimeUnit.SECONDS) to it.dataSets.firstOrNull()?.dataPoints?.firstOrNull() }
      .map {
        Instant.ofEpochSecond(it.first).atZone(ZoneId.systemDefault()).toLocalDateTime() to
          (it.second?.getValue(Field.FIELD_STEPS)?.asInt() ?: 0)
      }.map {
        Metric(0, 0, it.second, it.first)
      }
  }

  companion object {
    private const val TYPE_RAW = 1
    private const val GMS_PACKAGE_NAME = "com.google.android.gms"

    /**
     * Shared by getAccount and hasFitPermission, so the account lookup and the permission check
     * ask for the same step data types.
     */
    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
      .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
      .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
      .build()
  }
}
