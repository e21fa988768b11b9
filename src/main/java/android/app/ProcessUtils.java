/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline. The pid and the
 * name are cached in static fields after the first successful read.
 */
package android.app;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public class ProcessUtils
{
  private static int pid;
  private static String processName;
  
  @Nullable
  public static String getProcessName()
  {
    // A failed read leaves processName null, so the next call tries the file again.
    if (processName == null)
    {
      if (pid == 0) {
        pid = android.os.Process.myPid();
      }
      processName = readProcessCmdline(pid);
    }
    return processName;
  }
  
  @Nullable
  private static String readProcessCmdline(int processId)
  {
    BufferedReader reader = null;
    String result = null;
    if (processId <= 0) {
      return null;
    }
    try
    {
      StringBuilder path = new StringBuilder(25);
      path.append("/proc/");
      path.append(processId);
      path.append("/cmdline");
      reader = openProcFileReader(path.toString());
      // trim drops trailing control characters such as NUL as well as spaces.
      return reader.readLine().trim();
    }
    catch (IOException e)
    {
      // An I/O failure yields null; the finally block closes the reader in either case.
      return result;
    }
    finally
    {
      IoUtils.closeQuietly(reader);
    }
  }
  
  private static BufferedReader openProcFileReader(String path)
    throws IOException
  {
    // Disk reads are permitted only while the reader opens; the previous policy is restored in
    // finally, even when opening fails.
    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
    try
    {
      BufferedReader reader = new BufferedReader(new FileReader(path));
      return reader;
    }
    finally
    {
      StrictMode.setThreadPolicy(threadPolicy);
    }
  }
}
