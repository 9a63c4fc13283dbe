/*
 * A MediaPlayer that starts playback in its own onPrepared callback and switches to crop-to-fill
 * scaling whenever a file-descriptor source is set.
 */
package app.media2;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class VideoPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener{

	@Override
	public void onPrepared(MediaPlayer mp) {
		start();
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		super.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		super.setDataSource(fd, offset, length);
		// A failure here is only printed, so the data source set above stays in place.
		try {
			setVideoScalingMode(VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
