/*
 * Loads, imports and renders articles and their files with suspend functions that each work on a
 * caller's store, repository or handle. loadArticles and importDictionary list files through a
 * downloader and pass only chosen entries on to ImageLoader or ImageDownloader. mutate lets one
 * mutation run at a time: it cancels the previous mutation's job, then runs its block while
 * holding the handle's mutex. resolveArticle moves the repository's uiState from loading to
 * cached, fetched or error content, and fills a shared cache of up to 50 entries.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.example.research.R
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticleSuspendAction {
  internal suspend fun loadArticles(
    items: List<ResultItem>?,
    store: ArticleStore,
    uri: Uri,
    argument: Set<String>
  ): Result<Unit> {
    return try {
      // When items is null, the file list comes from the downloader instead; either way store.load
      // picks which names are wanted.
      val available = items ?: store.downloader.listFiles(uri)
      val downloaded = available.map { it.name }
      val wanted = store.load(downloaded, argument)
      available.asSequence()
        .filter { it.name in wanted }
        .forEach { item -> ImageLoader.download(store.application, item.uri) }
      // Any exception from listing, loading or downloading is returned as a failure instead of
      // being thrown.
      Result.success(Unit)
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  internal suspend fun importDictionary(
    params: LoadParams
  ): Result<Unit> {
    val uri = Uri.fromFile(File(params.settings.directoryPath))
    val files = params.downloader.listFiles(uri)
    params.store.saveIndex(uri, files)
    // The pending filter is used once: it is cleared before processing, and a null filter ends the
    // call right after the index is saved.
    val filter = params.pendingFilter ?: return Result.success(Unit)
    params.pendingFilter = null
    // Entries not handled yet whose name starts with one of the requested prefixes
    val candidates = params.downloader.listFiles(uri).filter { item ->
      item.name !in filter.names && filter.prefixes.any { prefix -> item.name.startsWith("${prefix}_") }
    }
    for (item in candidates) {
      val name = item.name
      val imageDownload = ImageDownloader.fileInfo(item.uri)
      // A file is imported only if it has file info, exists and has not already been imported.
      if (imageDownload != null && imageDownload.exists() && !imageDownload.isImported()) {
        ImageDownloader.importFile(params.downloader, imageDownload, name)
      }
    }
    return Result.success(Unit)
  }

  internal suspend inline fun <R> mutate(
    scope: CoroutineScope,
    currentlyActive: FileHandle,
    lockTarget: suspend () -> R
  ): R {
    // The caller's scope must contain a Job, or the non-null assertion throws.
    val mutation = ActiveMutation(scope.coroutineContext[Job]!!)
    val currentMutation = currentlyActive.currentMutation
    val priority = MutationPriority.Default

    outer@ while (true) {
      val oldState = currentMutation.get()
      if (oldState != null && priority < MutationPriority.Default) {
        throw CancellationException("Current mutation had a higher priority")
      }
      do {
        // When the swap succeeds, the previous mutation's job is cancelled. The inner loop retries
        // while the slot still holds the old value; if another caller changed it, the outer loop
        // reads the slot again.
        if (currentMutation.compareAndSet(oldState, mutation)) {
          if (oldState != null) {
            oldState.job.cancel(InterruptedMutationException("Mutation interrupted"))
          }
          break@outer
        }
      } while (currentMutation.get() === oldState)
    }

    val mutex = currentlyActive.mutex
    // The lock is taken after the previous job is cancelled, so this block waits until that job
    // releases the mutex.
    mutex.lock()
    try {
      try {
        return lockTarget()
      } finally {
        // Clear the active mutation unless another one has replaced it meanwhile
        while (!currentMutation.compareAndSet(mutation, null) && currentMutation.get() === mutation) {
        }
      }
    } finally {
      mutex.unlock()
    }
  }

  internal suspend fun resolveArticle(
    repository: WebsiteRepository,
    params: ArticleParams
  ) {
    repository.uiState.update { ArticleLoading(params.url) }
    // For example, source "news", section "tech" and id 7 give the key "news:tech:7".
    val cacheKey = params.source + ":" + params.section + ":" + params.articleId
    val cached = synchronized(repository.articleCache) {
      repository.articleCache[cacheKey]
    }
    if (cached != null) {
      // A cached article is shown with the current call's url and title.
      repository.uiState.update { cached.copy(url = params.url, title = params.title) }
      return
    }
    val service = repository.articleService
    val result = withContext(service.dispatcher) { service.fetch(params) }
    if (result is FetchResult.Success<*>) {
      val html = result.value as String
      val blocks = withContext(Dispatchers.Default) { parseArticle(html) }
      val condensed: List<ContentBlock>
      // Lists of 12 or fewer blocks are kept as they are.
      if (blocks.size <= 12) {
        condensed = blocks
      } else {
        // Merge consecutive blocks into larger ones (at most 12 blocks or about 1500 chars each)
        val merged = ArrayList<ContentBlock>(blocks.size / 4)
        condensed = merged
        var start = 0
        // With 30 short blocks, the groups are 0–11, 12–23 and 24–29, giving three merged blocks.
        while (start < blocks.size) {
          val builder = TextBuilder()
          val links = ArrayList<LinkSpan>()
          var next = start
          while (next < blocks.size) {
            val block = blocks[next]
            // Indentation is rendered as em spaces
            repeat(block.indent) { builder.append('\u2003') }
            val offset = builder.text.length
            builder.append(block.text)
            for (link in block.links) {
              // Link ranges are shifted by the text already in the builder, including the em
              // spaces and newlines.
              links.add(LinkSpan(link.start + offset, link.end + offset, link.url))
            }
            next++
            val more = next < blocks.size && next - start < 12 && builder.text.length < 1500
            if (more) {
              builder.append('\n')
            }
            if (!more) {
              break
            }
          }
          // A merged block has indent 0 and takes its highlight flag from its first source block.
          merged.add(ContentBlock(builder.build(), 0, links, blocks[start].highlighted))
          start = next
        }
      }
      val article = ArticleContent(
        params.url,
        condensed,
        params.title,
        params.source,
        0,
        0,
        blocks.size > 100
      )
      synchronized(repository.articleCache) {
        // Evict the oldest entry once the cache is full
        if (repository.articleCache.size >= 50) {
          val iterator = repository.articleCache.entries.iterator()
          if (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
          }
        }
        repository.articleCache[cacheKey] = article
      }
      // Saving runs in the background without waiting for it, so the UI updates right away.
      repository.viewModelScope.launch(Dispatchers.Default) {
        repository.saveArticle(article)
      }
      repository.uiState.update { article }
    }
    if (result is FetchResult.Failure) {
      val message = result.message
      repository.uiState.update {
        ArticleError(
          params.url,
          repository.context.getString(R.string.error_loading_article, message.take(20))
        )
      }
    }
  }
}
