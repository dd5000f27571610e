/*
 * Keeps the app's session, tokens, cached server data, notifications, check-in state and linked
 * band in one private SharedPreferences file, atom_settings. Each getter reads the file afresh,
 * and each setter writes one key with apply, which changes the in-memory value at once and saves
 * it to disk in the background. Objects are kept as Gson JSON text, and a missing key reads as
 * null, false, 0 or an empty string rather than failing.
 */
package com.taltenex.atom.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltenex.atom.Atom
import com.taltenex.atom.model.PrivacyResponse
import com.taltenex.atom.model.account.Account
import com.taltenex.atom.model.notification.Notification

import org.json.JSONObject

import java.util.Date

/**
 * The app's stored values, kept in SharedPreferences. Kotlin reads some of them as properties
 * (currentToken, schema, terms) and Java and Kotlin both call the get/set methods.
 */
object Settings {
    /**
     * Key names inside the file; renaming one leaves values saved under the old name unread.
     */
    private const val TOKEN = "current_token"
    private const val SCHEMA = "schema"
    private const val COUNT_INTRO = "count_intro"
    private const val TERMS = "terms"
    private const val TERMS_DATA = "terms_data"
    private const val USER_ID_SESSION = "user_id_session"
    private const val FIREBASE_TOKEN = "firebase_token"
    private const val NOTIFICATIONS = "notifications"
    private const val ONLINE = "online"
    private const val CROSSFIT = "crossfit"
    private const val LAST_POSITION = "last_position"
    private const val TIME_CHECK_IN = "time_check_in"
    private const val LOCK_CHECK_IN = "lock_check_in"
    private const val LOGO_URL = "logo_url"
    private const val USER_SESSION = "user_session"
    private const val MULTI_STUDY = "multi_study"
    private const val BAND = "band"
    private const val AUTH_BAND = "auth_band"

    private val gson = Gson()

    /**
     * Fetched on each access; the platform hands back the same instance for the same file name, so
     * all calls share one set of values.
     */
    private val prefs: SharedPreferences
        get() = Atom.getAppContext().getSharedPreferences("atom_settings", Context.MODE_PRIVATE)

    /**
     * JvmName keeps the property's Java getter from clashing with getCurrentToken.
     */
    val currentToken: String?
        @JvmName("currentTokenValue") get() = getCurrentToken()

    @JvmStatic
    fun getCurrentToken(): String? = prefs.getString(TOKEN, null)

    /**
     * A null token removes the key, so getCurrentToken then returns null.
     */
    @JvmStatic
    fun setCurrentToken(token: String?) = prefs.edit().putString(TOKEN, token).apply()

    val schema: String
        @JvmName("schemaValue") get() = getSchema()

    @JvmStatic
    fun getSchema(): String = prefs.getString(SCHEMA, "") ?: ""

    @JvmStatic
    fun setSchema(schema: String) = prefs.edit().putString(SCHEMA, schema).apply()

    @JvmStatic
    fun countIntro(): Int = prefs.getInt(COUNT_INTRO, 0)

    @JvmStatic
    fun saveCountIntro(count: Int) = prefs.edit().putInt(COUNT_INTRO, count).apply()

    @JvmStatic
    var terms: Boolean
        get() = prefs.getBoolean(TERMS, false)
        set(value) = prefs.edit().putBoolean(TERMS, value).apply()

    @JvmStatic
    fun saveTerms(data: PrivacyResponse) = prefs.edit().putString(TERMS_DATA, gson.toJson(data)).apply()

    /**
     * Null until saveTerms has run.
     */
    @JvmStatic
    fun getTermsData(): PrivacyResponse? = prefs.getString(TERMS_DATA, null)?.let { gson.fromJson(it, PrivacyResponse::class.java) }

    @JvmStatic
    fun saveUserIdSession(id: String) = prefs.edit().putString(USER_ID_SESSION, id).apply()

    @JvmStatic
    fun userId(): String? = prefs.getString(USER_ID_SESSION, null)

    @JvmStatic
    fun saveFirebaseToken(token: String) = prefs.edit().putString(FIREBASE_TOKEN, token).apply()

    @JvmStatic
    fun getFirebaseToken(): String = prefs.getString(FIREBASE_TOKEN, "") ?: ""

    /**
     * A missing key reads as an empty JSON array, giving an empty list; the TypeToken keeps
     * Notification as the element type, which erasure would otherwise lose.
     */
    @JvmStatic
    fun getNotifications(): MutableList<Notification> =
        gson.fromJson(prefs.getString(NOTIFICATIONS, "[]"), object : TypeToken<MutableList<Notification>>() {}.type)

    @JvmStatic
    fun setDataNotification(notifications: MutableList<Notification>) =
        prefs.edit().putString(NOTIFICATIONS, gson.toJson(notifications)).apply()

    /**
     * Same name as the reader below: with an argument it stores the flag, without one it reads it,
     * false until stored.
     */
    @JvmStatic
    fun isOnline(online: Boolean) = prefs.edit().putBoolean(ONLINE, online).apply()

    @JvmStatic
    fun isOnline(): Boolean = prefs.getBoolean(ONLINE, false)

    @JvmStatic
    fun isCrossfit(): Boolean = prefs.getBoolean(CROSSFIT, false)

    @JvmStatic
    fun setLastPosition(position: JSONObject) = prefs.edit().putString(LAST_POSITION, position.toString()).apply()

    /**
     * Parsed into a new JSONObject on each read; null when nothing was stored.
     */
    @JvmStatic
    fun getLastPosition(): JSONObject? = prefs.getString(LAST_POSITION, null)?.let { JSONObject(it) }

    @JvmStatic
    fun setTimeCheckIn(date: Date) = prefs.edit().putLong(TIME_CHECK_IN, date.time).apply()

    /**
     * 0 means no check-in time, so a Date at the epoch, whose time is 0, also reads back as null.
     */
    @JvmStatic
    fun getTimeCheckIn(): Date? = prefs.getLong(TIME_CHECK_IN, 0L).takeIf { it != 0L }?.let { Date(it) }

    @JvmStatic
    fun setLockCheckIn(lock: Boolean) = prefs.edit().putBoolean(LOCK_CHECK_IN, lock).apply()

    @JvmStatic
    fun getLogoUrl(): String = prefs.getString(LOGO_URL, "") ?: ""

    @JvmStatic
    fun getUserSession(): Account? = prefs.getString(USER_SESSION, null)?.let { gson.fromJson(it, Account::class.java) }

    @JvmStatic
    fun setUserSession(account: Account) = prefs.edit().putString(USER_SESSION, gson.toJson(account)).apply()

    @JvmStatic
    fun setMultiStudy(multiStudy: Boolean) = prefs.edit().putBoolean(MULTI_STUDY, multiStudy).apply()

    /**
     * Only the hardware address is kept; a null device removes the key.
     */
    @JvmStatic
    fun setBand(device: BluetoothDevice?) = prefs.edit().putString(BAND, device?.address).apply()

    /**
     * Rebuilt from the address through the default adapter; null with no stored address or on a
     * device without Bluetooth.
     */
    @JvmStatic
    fun getDeviceInfo(): BluetoothDevice? =
        prefs.getString(BAND, null)?.let { BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(it) }

    /**
     * Band2Service sets this true once its GATT link connects.
     */
    @JvmStatic
    fun isAuthBand(): Boolean = prefs.getBoolean(AUTH_BAND, false)

    @JvmStatic
    fun setAuthBand(auth: Boolean) = prefs.edit().putBoolean(AUTH_BAND, auth).apply()
}
