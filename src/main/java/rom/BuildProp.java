package rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system partition's build.prop; the constructor throws IOException if it cannot be
 * opened. The static mProp is null until assigned.
 */
public class BuildProp {

	public final Properties props = new Properties();

	public BuildProp() throws IOException {
		props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
	}

	public static BuildProp mProp;
}
