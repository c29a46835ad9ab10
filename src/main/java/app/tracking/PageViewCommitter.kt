/*
 * Turns page events into log entries. The data must have uploadPanda set and must carry a
 * non-empty page_name and pv_id. When it does, the entry gets the common fields, every data entry
 * and event_type 3, and then goes onto EventQueue. If Panda logging is enabled in AppContext, the
 * same contents are also sent to PandaDataAPI.
 */
package app.tracking

import app.context.AppContext
import com.aliyun.sls.android.producer.Log
import com.ixrotix.panda.android.lib.event.tracker.PandaDataAPI
import com.ixrotix.panda.android.lib.event.tracker.core.PandaLog
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import alilog.EventQueue
import albedor.TrackListener

class PageViewCommitter : TrackListener {
    companion object {

    }

    override fun onPageEvent(data: Map<String, String?>?, panda: Int, uploadPanda: Boolean) {
        if (!uploadPanda) return
        data?:let {
            return
        }
        val pageName = data["page_name"]
        val pvId = data["pv_id"]
        // A missing field is reported through ExceptionUtils, and the event is dropped instead of
        // being queued.
        if (pageName.isNullOrEmpty() || pvId.isNullOrEmpty()) {
            ExceptionUtils.reportError("PageViewCommitImpl commitPageEvent 缺少必填字段: page_name=$pageName, pv_id=$pvId")
            return
        }
        val log = Log()
        run {
            LogCommonFields.fill(log)
        }
        data.forEach { (key, value) ->
            log.putContent(key, value)
        }
        log.putContent("event_type", "3")
        EventQueue.getInstance().add(log)

        if (AppContext.getInstance().isPandaLogEnabled()){
            trackLogEntry(log)
        }
    }
    private fun trackLogEntry(log:Log){
        // runCatching keeps a failure in the Panda copy from escaping onPageEvent, by which point
        // the log is already queued.
        runCatching {
            val pandaLog = PandaLog()
            pandaLog.putContents(log.content)
            PandaDataAPI.sharedInstance().trackLog(pandaLog)
        }
    }
}
