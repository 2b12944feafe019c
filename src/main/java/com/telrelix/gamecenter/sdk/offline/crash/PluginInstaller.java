/*
 * Installs itself as the process-wide default uncaught-exception handler: init stores the context
 * and the previous default handler, then replaces it. On a crash with a non-null throwable, it
 * starts a CrashReportThread, writes the stack traces to a log file, waits 500 ms and kills the
 * process. Only a null throwable is passed on to the previous handler. Call init before other
 * threads can crash; a second init call would record this handler itself as the previous one.
 */
package com.telrelix.gamecenter.sdk.offline.crash;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PluginInstaller implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static PluginInstaller instance = new PluginInstaller();

    private Thread.UncaughtExceptionHandler defaultHandler;

    Context context;

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");

    private PluginInstaller() {
    }

    public static PluginInstaller getInstance() {

        return instance;
    }

    // 将异常堆栈写入日志文件,返回文件名,失败时返回 null
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex;
        // Prints ex and then each cause in turn into one buffer. For an exception with one cause,
        // two traces are written, the second starting at the cause.
        do {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        } while (cause != null);
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            String time = dateFormat.format(new Date());
            // Name is appId_channelId_versionCode_yyyy-MM-dd-HH-mm.log. Two crashes in the
            // same minute with the same code get the same name, and the later write replaces the
            // earlier file.
            StringBuilder append = new StringBuilder(
                    String.valueOf(SdkGlobals.appId));
            append.append("_").append(SdkAPI.getChannelId());
            append.append("_").append(
                    String.valueOf(AppEnvironment.getVersionCode(context)));
            append.append("_").append(time);
            append.append(".log");
            String fileName = append.toString();
            String path;
            Context context2 = context;
            // Uses the external storage root when AppUtils reports it mounted; otherwise it uses a
            // fixed path under /data/data/.
            if (AppUtils.isSdCardMounted()) {
                StringBuilder append2 = new StringBuilder(
                        String.valueOf(Environment.getExternalStorageDirectory()
                                .getPath()));
                append2.append("/");
                append2.append(".telrelix/error/log/");
                path = append2.toString();
            } else {
                path = "/data/data/" + ".telrelix/error/log/";
            }
            File dir = new File(path);
            // The mkdirs result is not checked; if the directory cannot be made, the
            // FileOutputStream constructor throws and the catch below returns null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(new StringBuilder(
                    String.valueOf(path)).append(fileName).toString());
            fos.write(sb.toString().getBytes());
            fos.close();
            return fileName;
        } catch (Exception e) {
             // Any failure is logged and yields null; uncaughtException ignores the returned name
             // either way.
             Log.e("CrashHandler", "an error occured while writing file...", e);
        }
        return null;
    }

    public final void init(Context context) {

        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        int opType = 0;
        if (ex != null) {
            opType = 1;
            // The report thread starts before the log is written, and both get only the 500 ms
            // sleep below before the process is killed; work not finished by then is lost.
            new CrashReportThread(PluginInstaller.this).start();
            saveCrashLog(ex);
        }
        if (opType == 0 && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

}
