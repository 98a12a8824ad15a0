package mobi.cb.addonsproject2.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths on shared external storage.
 */
public class ExternalStorageHelper {

    /**
     * Minecraft's data folder on the phone's shared storage, where installed mods are copied.
     */
    public static File getPhoneSdCardMcpePath(Context context) {
        // The path is relative to the storage root and has no trailing separator. ModActivityTest
        // builds the same folder to check copied files.
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang");
    }
}
