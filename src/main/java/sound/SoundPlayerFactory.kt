/*
 * Maps a prompt type to a MediaPlayer built on the application context: types 3 and 2 load their
 * raw sound resources, and any other type yields null, as MediaPlayer.create itself may.
 */
package sound

import android.content.Context
import android.media.MediaPlayer
import com.jalrebex.web.merchant.R
import app.context.AppContext

class SoundPlayerFactory {
    companion object Factory {

        // 3: 出餐超时提示音, 2: 新订单提示音
        fun createPlayer(type: Int): MediaPlayer? {
            val context: Context = AppContext.getAppContext()
            return when (type) {
                3 -> MediaPlayer.create(context, getMealTimeOutResId())
                2 -> MediaPlayer.create(context, getNewOrderResId())
                else -> null
            }
        }

        fun getMealTimeOutResId() = R.raw.meal_time_out

        fun getNewOrderResId() = R.raw.new_order
    }
}
