/*
 * Plays sound prompts one at a time. play creates a player for the type and queues it, and
 * playNext starts the queue head on a single background thread. Each player's completion removes
 * and releases it, clears the playing flag and starts the next one.
 */
package sound

import android.media.MediaPlayer
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

object MediaPlaybackQueue {

    @get:JvmName("lazyValue")
    private val queue by lazy { createQueue() }


    private var playing = false

    private val executor = Executors.newSingleThreadExecutor()

    /** 播放提示音  */
    @Synchronized
    private fun enqueue(queued: Boolean, type: Int) {
        val queue = getQueue()
        // A non-empty queue means a sound is pending or playing: a queued request waits behind it,
        // and any other request is dropped.
        if (!queue.isEmpty()) {
            if (queued) {
                val player = createPlayer(type)
                if (player != null) {
                    getQueue().offer(player)
                }
            }
            return
        }
        // With an empty queue, an unknown type produces no player, and playNext then finds nothing
        // to start.
        val player = createPlayer(type)
        if (player != null) {
            getQueue().offer(player)
        }
        playNext()
    }

    private fun createPlayer(type: Int): MediaPlayer? {
        return SoundPlayerFactory.createPlayer(type)?.apply {
            setOnCompletionListener { mp ->
                onPlaybackCompleted(mp)
            }
        }
    }

    @Synchronized
    private fun onPlaybackCompleted(mp: MediaPlayer) {
        val queue = getQueue()
        queue.remove(mp)
        releasePlayer(mp)
        playing = false
        playNext()
    }

    private fun getQueue(): LinkedBlockingQueue<MediaPlayer>  = queue

    private fun createQueue() = LinkedBlockingQueue<MediaPlayer>()

    private fun releasePlayer(player: MediaPlayer?){
        if (player == null) {
            return
        }
        if (player.isPlaying) {
            player.pause()
        }
        player.stop()
        player.release()
    }

    private fun playNext() {
        if (playing) {
            return
        }
        val player = getQueue().peek()
        if (player != null) {
            // The flag is set before handing off, so a second call ignores the head while it is
            // being started.
            playing = true
            executor.execute {
                startPlayback(player)
            }
        }
    }

    private fun startPlayback(player: MediaPlayer) {
        player.seekTo(0)
        player.start()
    }

    fun play(queued: Boolean, type: Int) {
        enqueue(queued, type)
    }
}
