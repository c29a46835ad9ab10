/*
 * Appends log messages to dated text files on the looper thread it is given. Construction posts
 * message 100, which clears the directory once it holds ten or more files. Any other message with
 * a non-null obj has its toString written, if the config allows, to the current file. Writing
 * moves to a higher index once a file passes 1501024 bytes. State is touched only from
 * handleMessage, one message at a time.
 */
package log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.context.AppContext;
import config.AppConfig;

public class LogWriter extends Handler {
    private final File logDir;

    public LogWriter(Looper logThreadLooper, String logFileDir) {
        super(logThreadLooper);
        logDir = new File(logFileDir);
        sendEmptyMessage(100);
    }

    private void deleteFiles(File[] files) {
        if (null == files) {
            return;
        }
        for (File file : files) {
            if (null != file) {
                file.delete();
            }
        }
    }

    private void trimOldFiles(File logDir) {
        if (null == logDir) {
            return;
        }
        File[] logFiles = logDir.listFiles();
        // Once there are 10 or more entries, every entry is deleted, not just the oldest; with
        // fewer, nothing is removed.
        if (null != logFiles && logFiles.length >= 10) {
            deleteFiles(logFiles);
        }
    }

    private String buildFileName(int index) {
        // Negative indexes clamp to 0, so index -1 becomes the date stamp followed by _0.txt.
        return String.format("%s_%s.txt", currentDate(), Integer.valueOf(Math.max(index, 0)));
    }

    private File nextLogFile(File logDir) {
        // Starts at the last counted file: with 3 files present, fileIndex is 3 and index 2 is
        // tried. While that file exists and exceeds 1501024 bytes, the index moves to 3 and
        // fileIndex to 4, so later writes start there.
        int index = fileIndex - 1;
        File logFile = new File(logDir, buildFileName(index));
        while (logFile.exists() && logFile.length() > 1501024L) {
            index++;
            fileIndex++;
            logFile = new File(logDir, buildFileName(index));
        }
        return logFile;
    }

    private String dateStamp;

    private String currentDate() {
        // The date is formatted once and cached, so an instance keeps using the date of its first
        // write.
        if (null == dateStamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
            dateStamp = sdf.format(new Date());
        }
        return dateStamp;
    }

    private int fileIndex;

    private void initFileIndex(File logDir) {
        if (null == logDir) {
            fileIndex = 0;
            return;
        }
        // Counts files only while fileIndex is 0. An empty or unlistable directory leaves it at 0,
        // so the count is retried on the next write.
        if (0 == fileIndex) {
            File[] logFiles = logDir.listFiles();
            if (null != logFiles) {
                fileIndex = logFiles.length;
            }
        }
    }

    /**
     * Writes only while the app's config has logging on (AppConfig.isLogEnabled) and the message
     * is non-empty.
     */
    private boolean canWrite(String message) {
        AppConfig config = AppContext.getConfig();
        return config != null && config.isLogEnabled()
                && null != message && message.length() > 0;
    }

    private void writeLog(String message) {
        Writer writer = null;
        try {
            if (!canWrite(message)) {
                return;
            }
            initFileIndex(logDir);
            File logFile = nextLogFile(logDir);
            writer = new FileWriter(logFile, true);
            writer.append(message);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            trimOldFiles(logDir);
            return;
        }
        // Messages other than 100 that carry a null obj are dropped.
        if (null != msg.obj) {
            writeLog(msg.obj.toString());
        }
    }
}
