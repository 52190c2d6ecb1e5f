/*
 * Builds the app's shared settings and dictionary objects once per process and frees cache memory
 * when the system asks. onCreate creates the preferences manager first, since most later objects
 * take it. It then builds an HTTP client, the download and import managers, a progress holder that
 * feeds a presenter, and a pipeline coordinator. Last, it points the managers' start and terminal
 * callbacks at the coordinator, so events pass from manager to coordinator to presenter.
 * Background work runs on one supervisor scope, and settings load asynchronously into a state
 * flow.
 */
package com.example.research

import android.app.Application
import android.content.ComponentCallbacks2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Protocol
import unnamed.DictionaryDownloadManager
import unnamed.DictionaryFileHandler
import unnamed.DictionaryImportManager
import unnamed.DictionaryPipelineCoordinator
import unnamed.DictionaryProgressNotifier
import unnamed.DictionaryProgressPresenter
import unnamed.DictionaryProgressStateHolder
import unnamed.DictionaryStartupPlanner
import unnamed.DownloadDictionaryRepository
import unnamed.LocalDictionaryRepository
import unnamed.PreferencesManager
import unnamed.SectionSelection
import unnamed.SettingsSnapshot
import unnamed.ThemeMode
import unnamed.TimerPosition

class ReSearchApplication : Application() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the others on this
     * scope, such as the settings load or the progress collectors.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    lateinit var preferencesManager: PreferencesManager
        private set
    lateinit var localDictionaryRepository: LocalDictionaryRepository
        private set
    private lateinit var downloadDictionaryRepository: DownloadDictionaryRepository
    lateinit var downloadManager: DictionaryDownloadManager
        private set
    lateinit var dictionaryImportManager: DictionaryImportManager
        private set
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var dictionaryProgressStateHolder: DictionaryProgressStateHolder
    private lateinit var dictionaryProgressPresenter: DictionaryProgressPresenter
    private lateinit var dictionaryPipelineCoordinator: DictionaryPipelineCoordinator
    /**
     * Holds null until the snapshot launched in onCreate is read, so collectors of
     * sharedSettingsState must treat null as not loaded yet.
     */
    private val settingsStateFlow = MutableStateFlow<SettingsSnapshot?>(null)
    val sharedSettingsState: StateFlow<SettingsSnapshot?> = settingsStateFlow.asStateFlow()

    /**
     * Takes the first value of each preference flow, with each read wrapped on its own so a
     * failure falls back to that field's default without losing the rest. For example, a stored
     * theme string that is not a ThemeMode constant makes valueOf throw, and the theme becomes
     * SYSTEM.
     */
    suspend fun loadSettingsSnapshot(): SettingsSnapshot {
        val theme = runCatching {
            ThemeMode.valueOf(preferencesManager.themeMode.first())
        }.getOrDefault(ThemeMode.SYSTEM)
        val language = runCatching {
            preferencesManager.language.first()
        }.getOrDefault("system")
        val timerPosition = runCatching {
            preferencesManager.timerPosition.first()
        }.getOrDefault(TimerPosition.TOP)
        val restartTimer = runCatching {
            preferencesManager.restartTimer.first()
        }.getOrDefault(true)
        val selectedSections = runCatching {
            preferencesManager.readSelectedSections()
        }.getOrDefault(SectionSelection())
        return SettingsSnapshot(
            theme = theme,
            language = language,
            timerPosition = timerPosition,
            restartTimer = restartTimer,
            selectedSections = selectedSections
        )
    }

    override fun onCreate() {
        super.onCreate()

        // Reset the notifier and dismiss its notification (id 1).
        val progressNotifier = DictionaryProgressNotifier(this)
        progressNotifier.lastProgress = 0
        progressNotifier.notificationManager.cancel(null, 1)

        preferencesManager = PreferencesManager(this)
        // ensureId and ensureDaily run in separate IO coroutines, so they may overlap, their order
        // is not fixed, and onCreate does not wait for either.
        applicationScope.launch(Dispatchers.IO) {
            preferencesManager.ensureId()
        }
        applicationScope.launch(Dispatchers.IO) {
            preferencesManager.ensureDaily()
        }
        // Runs on the scope's Default dispatcher; preferencesManager is already assigned above, so
        // the lateinit reads inside loadSettingsSnapshot succeed.
        applicationScope.launch { settingsStateFlow.value = loadSettingsSnapshot() }
        localDictionaryRepository = LocalDictionaryRepository(
            this,
            preferencesManager
        )

        // Limits the client to HTTP/1.1, so it never negotiates HTTP/2 with the server.
        okHttpClient = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()

        downloadDictionaryRepository = DownloadDictionaryRepository(
            this,
            preferencesManager,
            DictionaryFileHandler(),
            httpClient = okHttpClient
        )

        // The error messages are resolved to plain strings here, so they keep the locale in effect
        // at process start.
        downloadManager = DictionaryDownloadManager(
            downloadDictionaryRepository,
            getString(R.string.unknown_error),
            getString(R.string.download_file_not_found)
        )

        dictionaryImportManager = DictionaryImportManager(this)

        // The holder, presenter and coordinator all share applicationScope, so their work lives as
        // long as the process.
        dictionaryProgressStateHolder = DictionaryProgressStateHolder(
            applicationScope,
            downloadManager,
            dictionaryImportManager,
            localDictionaryRepository
        )

        dictionaryProgressPresenter = DictionaryProgressPresenter(
            scope = applicationScope,
            progressStateFlow = dictionaryProgressStateHolder.progressState,
            notifier = progressNotifier
        )

        dictionaryPipelineCoordinator = DictionaryPipelineCoordinator(
            scope = applicationScope,
            startupPlanner = DictionaryStartupPlanner(
                localDictionaryRepository = localDictionaryRepository,
                dictionaryRepository = downloadDictionaryRepository
            ),
            importManager = dictionaryImportManager,
            progressPresenter = dictionaryProgressPresenter,
            onNeedsAttentionResolved = { isNeedsAttention ->
                val timestamp = if (isNeedsAttention) System.currentTimeMillis() else 0L
                preferencesManager.setDictionaryNeedsAttentionSince(
                    timestamp = timestamp,
                    fromImport = false,
                    prepopulated = false
                )
            },
            onBoundedActionStarted = {
                dictionaryProgressPresenter.showPreparing()
            }
        )

        // Wiring has to follow the coordinator's construction. The lambdas read the property when
        // called, while the method references below bind the current instance as soon as they are
        // evaluated.
        dictionaryImportManager.onImportStarted = {
            dictionaryPipelineCoordinator.onImportStarted()
        }
        dictionaryImportManager.onImportTerminal = dictionaryPipelineCoordinator::onImportTerminal
        downloadManager.onDownloadStarted = {
            dictionaryPipelineCoordinator.onDownloadStarted()
        }
        downloadManager.onDownloadSuccess = dictionaryPipelineCoordinator::onDownloadSuccess
        downloadManager.onDownloadTerminal = dictionaryPipelineCoordinator::onDownloadTerminal
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // onTrimMemory can run before onCreate has assigned the repository, and reading an unset
        // lateinit would throw, so nothing is trimmed in that case.
        if (!::localDictionaryRepository.isInitialized) {
            return
        }

        val memoryCache = localDictionaryRepository.memoryCache
        // The entry cache receives the raw level and decides for itself how much to drop.
        memoryCache.entryCache.trimMemory(level)
        val lookupCache = memoryCache.lookupCache
        // Trim levels are ordered numerically, so RUNNING_CRITICAL and every higher level, such as
        // TRIM_MEMORY_COMPLETE, empty the lookup store, while lower levels leave it intact.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            val store = lookupCache.store
            // Clears under the store's monitor, so the clear cannot interleave with other code
            // that locks the same object.
            synchronized(store) {
                store.entries.clear()
            }
        }
    }
}
