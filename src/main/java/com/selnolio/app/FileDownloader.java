/*
 * Copies the whole stream into a file at path in chunks of 4096 bytes, then closes both streams.
 */
package com.selnolio.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded stream to a file.
 */
final class FileDownloader {

  /** Returns the written file, null when the download fails. */
  final File download(String path, InputStream stream) {
    try {
      // FileOutputStream truncates a file that already exists at path, so it is overwritten.
      File file = new File(path);
      OutputStream out = new FileOutputStream(file);
      byte[] buffer = new byte[4096];
      int bytesRead;
      while ((bytesRead = stream.read(buffer)) != -1) {
        out.write(buffer, 0, bytesRead);
      }
      out.close();
      stream.close();
      return file;
    } catch (Exception e) {
      // Any exception from opening, reading or writing gives null instead of a file.
      return null;
    }
  }
}
