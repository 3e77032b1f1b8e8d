/*
 * Gathers operating-system specific services behind static methods that branch on the OS checks in
 * ObjectUtils. These cover host name and machine id lookup, opening files and URLs with the system
 * handler, OS version text, finding mounted volumes, and the user's desktop and documents folders.
 * The static initializer loads the native library through ensureInitialized and resolves the two
 * folders once. Host name and machine id are computed on first request and cached in static
 * fields. Several methods are native, so they depend on that library having loaded.
 */
package com.drarovan.base.platform;

import com.drarovan.base.io.IoUtils;
import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessResult;
import com.drarovan.base.io.ProcessRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.FileStore;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import unnamed.ObjectUtils;
import unnamed.UserDirectories;

public final class Platform {
   private static String hostName = null;
   private static UUID machineId = null;
   /**
    * Set once the native library is loaded; other classes with native methods call
    * ensureInitialized from their own static initializers.
    */
   private static boolean nativeInitialized = false;
   private static File desktopDir;
   private static File documentsDir;

   /**
    * Once the flag is set, later calls return without loading the library again.
    */
   public static void ensureInitialized() {
      if (!nativeInitialized) {
         ObjectUtils.loadLibrary("base-platform");
         nativeInitialized = true;
      }
   }

   /**
    * The first call resolves and caches the name; determineHostName never yields null or an empty
    * string, which the asserts rely on.
    */
   public static String getHostName() {
      if (hostName == null) {
         hostName = determineHostName();
      }

      assert hostName != null;

      assert !hostName.isEmpty();

      return hostName;
   }

   /**
    * Tries sources in an OS-specific order and falls back to localhost, so the result is never
    * null or empty. macOS checks the HOSTNAME variable, then the native computer name, then the
    * network host name. Windows checks the network host name before COMPUTERNAME. Linux checks
    * HOSTNAME, then the network host name. Any other OS gets localhost.
    */
   private static String determineHostName() {
      if (ObjectUtils.isMac()) {
         String name = System.getenv("HOSTNAME");
         if (name != null && !name.isEmpty()) {
            return name;
         } else {
            name = getNativeComputerName();
            if (name != null && !name.isEmpty()) {
               return name;
            } else {
               try {
                  System.err.println("Warning: determining macOS host name failed, using fallback instead.");
                  name = InetAddress.getLocalHost().getHostName();
                  return name != null && !name.isEmpty() ? name : "localhost";
               } catch (Exception e) {
                  System.err.println("Error: unable to determine macOS host name.");
                  return "localhost";
               }
            }
         }
      } else if (ObjectUtils.isWindows()) {
         try {
            String name = InetAddress.getLocalHost().getHostName();
            if (name != null && !name.isEmpty()) {
               return name;
            }
         } catch (Exception e) {
         }

         // A failed or empty network lookup falls through to this environment variable.
         String name = System.getenv("COMPUTERNAME");
         return name != null && !name.isEmpty() ? name : "localhost";
      } else if (ObjectUtils.isLinux()) {
         String name = System.getenv("HOSTNAME");
         if (name != null && !name.isEmpty()) {
            return name;
         } else {
            try {
               String localName = InetAddress.getLocalHost().getHostName();
               return localName != null && !localName.isEmpty() ? localName : "localhost";
            } catch (Exception e) {
               return "localhost";
            }
         }
      } else {
         return "localhost";
      }
   }

   private static native String getNativeComputerName();

   /**
    * The value is cached only once a call yields non-null, so a null result makes the next call
    * try again.
    */
   public static UUID getMachineId() {
      if (machineId == null) {
         machineId = determineMachineId();
      }

      assert machineId != null;

      return machineId;
   }

   /**
    * On Windows and macOS the id is parsed from a UUID string read from the registry or from
    * IOKit. On Linux it is a name-based UUID built from the bytes of a machine id file, with a
    * second file tried when the first is not a regular file. Returns null when the Linux read
    * fails or the OS is none of these.
    */
   private static UUID determineMachineId() {
      if (ObjectUtils.isWindows()) {
         return UUID.fromString(WindowsRegistry.readRegistryStringValue(-2147483646, "SOFTWARE\\Microsoft\\Cryptography", "MachineGuid"));
      } else if (ObjectUtils.isMac()) {
         return UUID.fromString(MacOsXIoKit.readRegistryStringValue("IOPlatformUUID"));
      } else if (ObjectUtils.isLinux()) {
         try {
            File idFile = new File(UserDirectories.decode(new byte[0]));
            if (!idFile.isFile()) {
               idFile = new File(UserDirectories.decode(new byte[0]));
            }

            // nameUUIDFromBytes hashes the raw contents, so identical file contents always give
            // the same UUID.
            return UUID.nameUUIDFromBytes(IoUtils.readBytes(idFile));
         } catch (IOException e) {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Lowers the calling thread to Thread.MIN_PRIORITY and, except on Windows, also runs the native
    * background-I/O setup for it.
    */
   public static void initBackgroundThread() {
      Thread.currentThread().setPriority(1);
      if (!ObjectUtils.isWindows()) {
         initThreadForBackgroundIONative();
      }
   }

   private static native void initThreadForBackgroundIONative();

   /**
    * Opens the file with the system's handler. On Linux and macOS it waits for the launched
    * process and turns a non-zero exit code into an IOException; on Windows a false result from
    * WindowsPlatform.openPath does the same. On any other OS nothing happens. A missing file is
    * rejected first with FileNotFoundException.
    */
   public static void openFile(File file) throws IOException {
      if (!file.exists()) {
         throw new FileNotFoundException();
      } else {
         if (ObjectUtils.isLinux()) {
            ProcessBuilder builder = new ProcessBuilder(new String[]{"", file.getAbsolutePath()});
            Map<String, String> environment = builder.environment();
            // The child starts without LD_LIBRARY_PATH, so it does not inherit this process's
            // library search path.
            environment.remove("LD_LIBRARY_PATH");
            Process process = builder.start();

            try {
               // If the wait is interrupted, the method returns normally without checking the exit
               // code.
               int exitCode = process.waitFor();
               if (exitCode != 0) {
                  throw new IOException("xdg-open returned error exit code " + exitCode);
               }
            } catch (InterruptedException e) {
            }
         } else if (ObjectUtils.isMac()) {
            Object builder;
            // Directories get one extra argument to open.
            if (file.isDirectory()) {
               builder = new ProcessBuilder(new String[]{"open", "", file.getAbsolutePath()});
            } else {
               builder = new ProcessBuilder(new String[]{"open", file.getAbsolutePath()});
            }

            Process process = ((ProcessBuilder)builder).start();

            try {
               int exitCode = process.waitFor();
               if (exitCode != 0) {
                  throw new IOException("open " + file.getAbsolutePath() + " returned error exit code " + exitCode);
               }
            } catch (InterruptedException e) {
            }
         } else if (ObjectUtils.isWindows() && !WindowsPlatform.openPath(file.getAbsolutePath())) {
            throw new IOException("Couldn't open file: " + file.getAbsolutePath());
         }

      }
   }

   /**
    * Same launch-and-wait scheme as openFile, applied to a URL string and without an existence
    * check.
    */
   public static void openUrl(String url) throws IOException {
      if (ObjectUtils.isLinux()) {
         ProcessBuilder builder = new ProcessBuilder(new String[]{"", url});
         Map<String, String> environment = builder.environment();
         environment.remove("LD_LIBRARY_PATH");
         Process process = builder.start();

         try {
            int exitCode = process.waitFor();
            if (exitCode != 0) {
               throw new IOException("xdg-open returned error exit code " + exitCode);
            }
         } catch (InterruptedException e) {
         }
      } else if (ObjectUtils.isMac()) {
         ProcessBuilder builder = new ProcessBuilder(new String[]{"open", url});
         Process process = builder.start();

         try {
            int exitCode = process.waitFor();
            if (exitCode != 0) {
               throw new IOException("open " + url + " returned error exit code " + exitCode);
            }
         } catch (InterruptedException e) {
         }
      } else if (ObjectUtils.isWindows() && !WindowsPlatform.openPath(url)) {
         throw new IOException("Couldn't open URL: " + url);
      }

   }

   /**
    * Returns free-form text from the OS. It is null on an unlisted OS, on a failed command, or
    * when any Throwable is raised while collecting the text.
    */
   public static String getOsVersion() {
      try {
         if (ObjectUtils.isLinux()) {
            return getLinuxVersion();
         } else if (ObjectUtils.isWindows()) {
            return getWindowsVersion();
         } else {
            return ObjectUtils.isMac() ? getMacOsVersion() : null;
         }
      } catch (Throwable e) {
         return null;
      }
   }

   private static String getMacOsVersion() {
      try {
         ProcessResult result = ProcessRunner.run(new String[]{"sw_vers"}, null);
         return result.getExitCode() != 0 ? null : result.getOutput();
      } catch (ProcessException e) {
         return null;
      }
   }

   private static String getWindowsVersion() {
      try {
         ProcessResult result = ProcessRunner.run(new String[]{"systeminfo"}, null);
         return result.getExitCode() != 0 ? null : result.getOutput();
      } catch (ProcessException e) {
         return null;
      }
   }

   /**
    * Never null, because each part falls back to an empty string; if both fail, the result is just
    * a newline.
    */
   private static String getLinuxVersion() {
      String lsbRelease = getLsbRelease();
      String cpuInfo = getCpuInfo();
      return lsbRelease + "\n" + cpuInfo;
   }

   private static String getLsbRelease() {
      try {
         ProcessResult result = ProcessRunner.run(new String[]{"lsb_release", ""}, null);
         return result.getExitCode() != 0 ? "" : result.getOutput();
      } catch (ProcessException e) {
         return "";
      }
   }

   private static String getCpuInfo() {
      try {
         // Reads the whole file as text; any read error gives an empty string.
         FileReader reader = new FileReader(new File("/proc/cpuinfo"));
         return IoUtils.readAll(reader);
      } catch (IOException e) {
         return "";
      }
   }

   /**
    * Set once by the static initializer.
    */
   public static File getDesktopDir() {
      return desktopDir;
   }

   public static File getDocumentsDir() {
      return documentsDir;
   }

   public static native void simulateCrashInNativeCode();

   /**
    * Maps a volume name to its mount directory, or to null if none is found. An unsupported OS
    * trips the assert when assertions are on and otherwise returns null.
    */
   public static File findVolume(String volumeName) {
      if (ObjectUtils.isWindows()) {
         return findWindowsVolume(volumeName);
      } else if (ObjectUtils.isMac()) {
         return findMacVolume(volumeName);
      } else if (ObjectUtils.isLinux()) {
         return findLinuxVolume(volumeName);
      } else {
         assert false;

         return null;
      }
   }

   /**
    * Tries /media/<name>, then /media/<user>/<name>, then two more candidates built the same way
    * from the name and the user name, and returns the first that is a directory.
    */
   private static File findLinuxVolume(String volumeName) {
      File volume = new File("/media/" + volumeName);
      if (!volume.isDirectory()) {
         String userName = System.getProperty("user.name");
         volume = new File("/media/" + userName + "/" + volumeName);
         if (!volume.isDirectory()) {
            volume = new File("" + volumeName);
            if (!volume.isDirectory()) {
               volume = new File("" + userName + "/" + volumeName);
               if (!volume.isDirectory()) {
                  return null;
               }
            }
         }
      }

      return volume;
   }

   private static File findMacVolume(String volumeName) {
      File volume = new File("/Volumes/" + volumeName);
      return volume.isDirectory() ? volume : null;
   }

   /**
    * Makes two passes over the file system roots. The first keeps only roots whose store type
    * passes the type check and matches when the store name starts with volumeName, ignoring case,
    * so data finds a store named Data Disk. The second looks at every root and needs the whole
    * name to match, ignoring case. Roots whose file store cannot be read are skipped in both
    * passes.
    */
   private static File findWindowsVolume(String volumeName) {
      FileSystem fileSystem = FileSystems.getDefault();
      Iterator roots = fileSystem.getRootDirectories().iterator();

      Path root;
      while(roots.hasNext()) {
         root = (Path)roots.next();

         try {
            FileStore store = Files.getFileStore(root);
            File rootFile = root.toFile();
            if (!store.type().equals("") && !store.type().equals("")) {
               continue;
            }

            if (store.name().toLowerCase().startsWith(volumeName.toLowerCase())) {
               return rootFile;
            }
         } catch (IOException e) {
         }
      }

      roots = fileSystem.getRootDirectories().iterator();

      while(roots.hasNext()) {
         root = (Path)roots.next();

         try {
            FileStore store = Files.getFileStore(root);
            File rootFile = root.toFile();
            if (store.name().equalsIgnoreCase(volumeName)) {
               return rootFile;
            }
         } catch (IOException e) {
         }
      }

      return null;
   }

   /**
    * Finds a directory with the given name directly under some mounted volume, or returns null.
    */
   public static File findVolumeDirectory(String directoryName) {
      if (ObjectUtils.isWindows()) {
         return findWindowsVolumeDirectory(directoryName);
      } else if (ObjectUtils.isMac()) {
         return findMacVolumeDirectory(directoryName);
      } else if (ObjectUtils.isLinux()) {
         return findLinuxVolumeDirectory(directoryName);
      } else {
         assert false;

         return null;
      }
   }

   private static File findMacVolumeDirectory(String directoryName) {
      return findSubdirectory(new File("/Volumes"), directoryName);
   }

   // Looks for the named directory inside each direct child of the given parent.
   private static File findSubdirectory(File parent, String directoryName) {
      // listFiles gives null when the parent cannot be listed, and then the result is null;
      // otherwise the first child in listing order that holds the directory wins.
      File[] children = parent.listFiles();
      if (children != null) {
         File[] candidates = children;
         int count = children.length;

         for(int i = 0; i < count; ++i) {
            File child = candidates[i];
            File directory = new File(child, directoryName);
            if (directory.isDirectory()) {
               return directory;
            }
         }
      }

      return null;
   }

   /**
    * The first pass checks roots whose store type passes the same filter as in findWindowsVolume.
    * The second checks every root without reading its file store, so roots skipped earlier for an
    * unreadable store are still tried.
    */
   private static File findWindowsVolumeDirectory(String directoryName) {
      FileSystem fileSystem = FileSystems.getDefault();
      Iterator roots = fileSystem.getRootDirectories().iterator();

      Path root;
      File directory;
      while(roots.hasNext()) {
         root = (Path)roots.next();

         try {
            FileStore store = Files.getFileStore(root);
            File rootFile = root.toFile();
            if (!store.type().equals("") && !store.type().equals("")) {
               continue;
            }

            directory = new File(rootFile, directoryName);
            if (directory.isDirectory()) {
               return directory;
            }
         } catch (IOException e) {
         }
      }

      roots = fileSystem.getRootDirectories().iterator();

      while(roots.hasNext()) {
         root = (Path)roots.next();
         directory = root.toFile();
         File candidate = new File(directory, directoryName);
         if (candidate.isDirectory()) {
            return candidate;
         }
      }

      return null;
   }

   /**
    * Looks under /media/<user> first, then under /media, then under two further parents, and stops
    * at the first hit.
    */
   private static File findLinuxVolumeDirectory(String directoryName) {
      String userName = System.getProperty("user.name");
      File directory = findSubdirectory(new File("/media/" + userName), directoryName);
      if (directory == null) {
         directory = findSubdirectory(new File("/media"), directoryName);
         if (directory == null) {
            directory = findSubdirectory(new File("" + userName), directoryName);
            if (directory == null) {
               directory = findSubdirectory(new File(""), directoryName);
            }
         }
      }

      return directory;
   }

   static {
      // Loads the native library before the folders are resolved and before any native method of
      // this class can run.
      ensureInitialized();
      if (ObjectUtils.isWindows()) {
         // On Windows each folder comes from a registry Shell Folders value, with a folder under
         // the home directory used when the value is missing or empty.
         String folder = WindowsRegistry.readRegistryStringValue(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "DESKTOP");
         if (folder != null && !folder.isEmpty()) {
            desktopDir = new File(folder);
         } else {
            desktopDir = new File(IoUtils.getHomeDir(), "Desktop");
         }

         folder = WindowsRegistry.readRegistryStringValue(-2147483647, "Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "Personal");
         if (folder != null && !folder.isEmpty()) {
            documentsDir = new File(folder);
         } else {
            documentsDir = new File(IoUtils.getHomeDir(), "Documents");
         }
      } else {
         // On other systems the documents folder is the home directory itself.
         desktopDir = new File(IoUtils.getHomeDir(), "Desktop");
         documentsDir = IoUtils.getHomeDir();
      }

   }
}
