/*
 * Gives the app one preferences DataStore and the typed keys stored in it. The dataStore extension
 * resolves a fixed file under filesDir and returns the store cached for that file, creating it on
 * first use under the stores lock; PreferencesManager reads and edits entries through the
 * PreferenceKeys constants.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.serialization.Serializable
import java.io.File

/**
 * Keyed by File, which compares by path, so contexts with the same filesDir share one store.
 */
private val stores = HashMap<File, DataStore<Preferences>>()

// One store per file: DataStore refuses two active instances on the same file.
val Context.dataStore: DataStore<Preferences>
    get() {
        val file = File(filesDir, "datastore/app.preferences_pb")
        // getOrPut under the lock makes check-and-create one step, so callers racing here still
        // get a single instance.
        return synchronized(stores) { stores.getOrPut(file) { PreferenceDataStoreFactory.create { file } } }
    }

object PreferenceKeys {
    /**
     * Each string is the name saved in the file; renaming one leaves the value saved under the old
     * name unread.
     */
    val FAVORITES = stringPreferencesKey("favorites")
    val HISTORY = stringPreferencesKey("history")
    val RECENT = stringPreferencesKey("recent")
    val DICTIONARIES = stringPreferencesKey("dictionaries")
    val STATS = stringPreferencesKey("stats")
    val INDEX = stringPreferencesKey("index")
    val BACKUP = stringPreferencesKey("backup")
    val SYNC = stringPreferencesKey("sync")
    val TEMP = stringPreferencesKey("temp")
    val SETTINGS = stringPreferencesKey("settings")
    val WORD_LIST = stringPreferencesKey("word_list")
    val LANGUAGE = stringPreferencesKey("language")
    val IMPORT_PATH = stringPreferencesKey("import_path")
    val EXPORT_PATH = stringPreferencesKey("export_path")
    val IMPORT_SOURCE = stringPreferencesKey("import_source")
    val DOWNLOAD_NAME = stringPreferencesKey("download_name")
    val UPDATE_NAME = stringPreferencesKey("update_name")
    /**
     * Names must stay unique across all key types here, since the store holds one value per name.
     */
    val UPDATE_WIPE = booleanPreferencesKey("update_wipe")
    val AUTO_UPDATE = booleanPreferencesKey("auto_update")
    val BLUR_ENABLED = booleanPreferencesKey("blur_enabled")
    val SHOW_TOOLTIPS = booleanPreferencesKey("show_tooltips")
    val ENABLE_SEARCH = booleanPreferencesKey("enable_search")
    val OFFLINE_FIRST = booleanPreferencesKey("offline_first")
    val THEME_MODE = stringPreferencesKey("theme_mode")
    val TIMER_POSITION = stringPreferencesKey("timer_position")
    val RESTART_TIMER = booleanPreferencesKey("restart_timer")
    val SELECTED_SECTIONS = stringSetPreferencesKey("selected_sections")
    val INSTALL_ID = stringPreferencesKey("install_id")
    val DAILY = longPreferencesKey("daily")
    /**
     * These stored names carry a dictionary_ prefix that the constant names leave out.
     */
    val NEEDS_ATTENTION_SINCE = longPreferencesKey("dictionary_needs_attention_since")
    val NEEDS_ATTENTION_FROM_IMPORT = booleanPreferencesKey("dictionary_needs_attention_from_import")
    val PREPOPULATED = booleanPreferencesKey("dictionary_prepopulated")
}

/**
 * Serializable so that kotlinx.serialization can encode and decode it.
 */
@Serializable
data class DictionaryEntry(val name: String, val path: String)

data class UserPreferences(val blurEnabled: Boolean, val showTooltips: Boolean, val enableSearch: Boolean, val offlineFirst: Boolean)
