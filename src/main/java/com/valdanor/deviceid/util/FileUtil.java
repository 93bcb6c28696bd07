/*
 * Reads a whole file into memory. The stream's available() count is used only as the initial
 * buffer size, and both streams are closed whether the copy succeeds or throws.
 */
package com.valdanor.deviceid.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {
    public static byte[] readBytes(String file) throws IOException {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new ByteArrayOutputStream(in.available());
            IoUtils.copy(in, out);
            byte[] buf = out.toByteArray();
            return buf != null ? buf : "".getBytes();
        } finally {
            IoUtils.close(in);
            IoUtils.close(out);
        }
    }
}
