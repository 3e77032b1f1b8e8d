package com.drarovan.flt.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.flt.packaging.core.PackageInfo;

import unnamed.ChecksumCache;

/**
 * The checksum cache of the cache folder ("checksums.db"): the SHA-1 of a file's content (as
 * packages list their files), kept under the file's path, length and modification time, so an
 * unchanged file is not read again.
 * The database is UTF-8 text, one entry a line: path, length, modification time and checksum
 * separated by tabs; a later line for the same path wins. New entries are appended by
 * {@link #flush()}. A database that cannot be read throws IOException from the constructor.
 */
public class FileChecksumCache implements ChecksumCache {

   /**
    * Records what the checksum was computed from. A different length or modification time makes it
    * stale.
    */
   private static final class Entry {
      final long length;
      final long modified;
      final String checksum;

      Entry(final long length, final long modified, final String checksum) {
         this.length = length;
         this.modified = modified;
         this.checksum = checksum;
      }
   }

   private final File databaseFile;
   private final Map<String, Entry> entries = new HashMap<>();
   /**
    * Lines already in entries but not yet in the file. flush appends them and clears this list.
    */
   private final List<String> unwritten = new ArrayList<>();

   public FileChecksumCache(final File databaseFile) throws IOException {
      this.databaseFile = databaseFile;
      if (databaseFile.exists()) {
         try (BufferedReader reader = Files.newBufferedReader(databaseFile.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
               // A path containing a tab splits into more than four parts and fails the check
               // below.
               final String[] parts = line.split("\t");
               // 40 is the hex length of a SHA-1. One malformed line rejects the whole database;
               // it is not skipped.
               if (parts.length != 4 || parts[3].length() != 40) {
                  throw new IOException("Corrupt checksum database " + databaseFile + ": " + line);
               }
               try {
                  entries.put(parts[0], new Entry(Long.parseLong(parts[1]), Long.parseLong(parts[2]), parts[3]));
               } catch (final NumberFormatException e) {
                  throw new IOException("Corrupt checksum database " + databaseFile + ": " + line, e);
               }
            }
         }
      } else {
         // Creates an empty database so later appends have a file. This fails if the parent folder
         // does not exist.
         Files.createFile(databaseFile.toPath());
      }
   }

   @Override
   public String getChecksum(final File file) throws IOException {
      final String path = file.getAbsolutePath();
      final long length = file.length();
      final long modified = file.lastModified();
      // The lock covers only map access and hashing runs unlocked. Two threads may hash the same
      // file and both add a line; the later line wins on reload.
      synchronized (this) {
         final Entry entry = entries.get(path);
         if (entry != null && entry.length == length && entry.modified == modified) {
            return entry.checksum;
         }
      }
      final String checksum = PackageInfo.checksum(file);
      synchronized (this) {
         entries.put(path, new Entry(length, modified, checksum));
         unwritten.add(path + "\t" + length + "\t" + modified + "\t" + checksum + "\n");
      }
      return checksum;
   }

   /** Appends the entries found since the last flush to the database. */
   public synchronized void flush() throws IOException {
      // With nothing new, the file is not opened.
      if (unwritten.isEmpty()) {
         return;
      }
      try (Writer writer = Files.newBufferedWriter(databaseFile.toPath(), StandardCharsets.UTF_8,
            StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
         for (final String line : unwritten) {
            writer.write(line);
         }
      }
      // Cleared only after every line is written. If writing throws, the lines stay and the next
      // flush appends them again, which is harmless because a later line for a path wins.
      unwritten.clear();
   }
}
