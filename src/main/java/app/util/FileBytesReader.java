/*
 * Reads the whole of file into memory and returns its bytes, or null when the file cannot be
 * opened or read.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileBytesReader {

    public String path;

    public File file;

    /**
     * Copies in 1024-byte chunks until read returns -1, and the stream is closed in finally on
     * both success and failure. Only file is read, so it must be set before this call.
     */
    public byte[] readBytes() {
        int bytesRead;
        ByteArrayOutputStream src = new ByteArrayOutputStream();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            while((bytesRead = fis.read(buffer,0, buffer.length)) != -1){
                src.write(buffer,0,bytesRead);
            }
            return src.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

}
