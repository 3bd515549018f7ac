/*
 * Plays sounds from audio decoded into memory. SoundData reads a whole file once into 16-bit
 * signed little-endian PCM, and each Sound opens its own Clip over those bytes. One-shot clips
 * close their line on stop, looping clips repeat until stopped, and a Sound given a next Sound
 * starts it on stop.
 */
package org.welvaren.conqueror;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

public class Sound {
	
	private final boolean oneShot;
	private final Clip clip;
	
	public static class SoundData {
		
		private final AudioFormat format;
		private final byte[] data;
		private final DataLine.Info info;
		private boolean oneShot;
		
		public SoundData(File f) {
			this(f, true);
		}
		
		public SoundData(File f, boolean oneShot) {
			AudioInputStream din = null;
			AudioInputStream in = null;
			try {
				in = AudioSystem.getAudioInputStream(f);
				AudioFormat baseFormat = in.getFormat();		
				// The frame size is two bytes per channel at the source sample rate; for example,
				// a stereo file gives 4-byte frames.
				AudioFormat decodedFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
						baseFormat.getSampleRate(),
						16,
						baseFormat.getChannels(),
						baseFormat.getChannels()*2,
						baseFormat.getSampleRate(),
						false);
				din = AudioSystem.getAudioInputStream(decodedFormat, in);
				format = decodedFormat;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				try {
					// Reads the decoded stream in 4096-byte chunks until read returns -1, holding
					// everything in memory.
					for(int i = din.read(buf); i != -1; i = din.read(buf)) {
						baos.write(buf, 0, i);
					}
				} finally {
					din.close();
				}
				data = baos.toByteArray();
				info = new DataLine.Info(Clip.class, format, data.length);
				this.oneShot = oneShot;
			} catch(Exception e) {
				// On any failure it prints the path and whether the file exists, then rethrows the
				// error unchecked.
				System.out.println(f);
				System.out.println(f.exists());
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * Shared by all one-shot clips: closing on STOP frees the line once playback ends or stop is
	 * called.
	 */
	private static LineListener ll = new LineListener() {
		@Override
		public void update(LineEvent event) {
			if(event.getType() == LineEvent.Type.STOP) {
				event.getLine().close();
			}
		}
	};
	
	private static final class NextSound implements LineListener {
		private final Sound s;
		
		public NextSound(Sound s) {
			this.s = s;
		}
		
		@Override
		public void update(LineEvent event) {
			if(event.getType() == LineEvent.Type.STOP) {
				s.play();
			}
		}
	}
	
	public Sound(SoundData sd) throws LineUnavailableException {
		clip = (Clip) AudioSystem.getLine(sd.info);
		oneShot = sd.oneShot;
		if(oneShot) {
			clip.addLineListener(ll);
		}
		clip.open(sd.format, sd.data, 0, sd.data.length);
	}

	public Sound(SoundData sd, Sound next) throws LineUnavailableException {
		this(sd);
		clip.addLineListener(new NextSound(next));
	}

	public void play() {
		if(SoundManager.getInstance().isMuted()) return;
		// A clip that is already playing keeps running rather than restarting, and plays while
		// muted are dropped, not queued.
		if(!clip.isActive()) {
			clip.setMicrosecondPosition(0);
			if(!oneShot) {
				// An end point of -1 loops the whole clip.
				clip.setLoopPoints(0, -1);
				clip.loop(Clip.LOOP_CONTINUOUSLY);
			} else {
				clip.start();
			}
		}
	}

	public void stop() {
		clip.stop();
	}
}
