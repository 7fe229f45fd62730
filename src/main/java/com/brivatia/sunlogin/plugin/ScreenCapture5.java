/*
 * Captures the device screen through a MediaProjection in one of two modes chosen by
 * setScreenshot: with true, an H.264 encoder's input surface is mirrored and its output is drained
 * into a shared frame queue; with false, an ImageReader is mirrored and getScreenShot returns the
 * latest image as bytes. startCapture runs startCaptureRecorder on a pool thread, which builds the
 * encoder (if any), the projection and the virtual display in that order, then in encoder mode
 * stays in the drain loop. stopCaptureRecorder raises the quit flag, waits for the loop to leave
 * and releases everything. Consumers pull framed packets with getTopFrame, and status and
 * statistics go out through the listener as numeric codes 0 to 6.
 */
package com.brivatia.sunlogin.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.Surface;

import com.brivatia.sunlogin.bean.CodecParameter;
import com.brivatia.sunlogin.entity.H264Header;
import com.brivatia.sunlogin.entity.ScreenShotInfo;
import com.brivatia.sunlogin.interfaces.ICaptureStatusListener;
import com.brivatia.sunlogin.interfaces.IDisplayInfo;
import com.brivatia.sunlogin.util.Imageutil;
import com.brivatia.sunlogin.util.LogUtil;
import com.brivatia.sunlogin.util.ThreadPoolManage;
import com.brivatia.sunlogin.util.ThreadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenCapture5 {

	/**
	 * FIFO of packets, each a 20-byte header area followed by H.264 data; the drain loop appends
	 * and getTopFrame removes from the head, and the constructor wraps it in a synchronized list.
	 */
	public static List<byte[]> bufferList = new ArrayList<byte[]>();
	// parameters for the encoder
	private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
														// Coding
	private static final int FRAME_RATE = 30; // 30 fps
	private static final int I_FRAME_INTERVAL = 1; // 1 seconds between I-frames
	private static final int BITRATE = 2000000; // bit rate
	/**
	 * Passed as KEY_REPEAT_PREVIOUS_FRAME_AFTER, which is in microseconds, so 10,000,000 is ten
	 * seconds.
	 */
	private static final int REPEAT_INTERVAL = 10 * 1000 * 1000;
	/**
	 * The drain loop's dequeue timeout (one second), which bounds how long it goes without
	 * checking the quit flag.
	 */
	private static final int TIMEOUT_US = 1 * 1000 * 1000;
	/**
	 * Created lazily on the first encoded buffer and shared by all packets; setData rewrites it
	 * before each use.
	 */
	private static H264Header mh264header;
	private static final String DISPLAY_NAME = "oray";

	private static MediaProjectionManager mMediaProjectionManager;
	private static Intent mResultData;
	private static IDisplayInfo mDisplayInfo;

	/**
	 * Set by stopCaptureRecorder or a failed start; the drain loop checks it once per dequeue.
	 */
	private AtomicBoolean mForceQuit = new AtomicBoolean(false);
	private AtomicBoolean mIsRunning = new AtomicBoolean(false);
	private AtomicBoolean mIsReset = new AtomicBoolean(false);
	/**
	 * True selects encoder mode, false selects ImageReader mode; setScreenshot writes it.
	 */
	private AtomicBoolean mIsDesktop = new AtomicBoolean(false);
	/**
	 * True only while recordVirtualDisplay runs, so stopCaptureRecorder knows when the encoder is
	 * no longer in use.
	 */
	private AtomicBoolean mInRecordLoop = new AtomicBoolean(false);

	private MediaProjection mMediaProjection;
	private MediaCodec mEncoder;
	private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

	private Surface mSurface;
	private Point mRecordSize;
	/**
	 * Orientation at the time the current virtual display was made; -1 means none has been made
	 * yet.
	 */
	private int mRecordOrientation = -1;

	private VirtualDisplay mScreenDisplay;
	private VirtualDisplay mScreenshotDisplay;
	private ImageReader mImageReader;

	private ICaptureStatusListener mListener;

	/**
	 * Last SPS or PPS buffer seen, kept across captures and prefixed to each IDR packet.
	 */
	private static byte[] mSpsPpsData = new byte[0];
	private static volatile ScreenCapture5 instance = null;

	// statistics
	private long totalFrames = 0;
	private long discardFrames = 0;
	private boolean mOutputFormatChanged = false;

	private CodecParameter mCodecParameter;

	private ScreenCapture5() {
		if (bufferList == null) {
			bufferList = new ArrayList<byte[]>();
		}
		bufferList = Collections.synchronizedList(bufferList);
	}

	/**
	 * Double-checked creation on the class lock with a volatile field; callers that find no
	 * instance first sleep 50 ms.
	 */
	public static ScreenCapture5 getInstance() {
		if (null == instance) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (ScreenCapture5.class) {
				if (instance == null) {
					instance = new ScreenCapture5();
				}
			}
		}
		return instance;
	}

	/**
	 * Must be called with the projection permission result before a capture can obtain a
	 * MediaProjection.
	 */
	public static void initResultData(Intent resultData,
			MediaProjectionManager mediaProjectionManager) {
		mResultData = resultData;
		mMediaProjectionManager = mediaProjectionManager;
	}

	public static void initDisplayInfo(IDisplayInfo displayInfo) {
		mDisplayInfo = displayInfo;
	}

	/**
	 * Removes and returns the oldest packet; returns an empty array when the queue is empty or the
	 * removal throws.
	 */
	public byte[] getTopFrame() {
		try {
			if (bufferList != null && bufferList.size() > 0) {
				return bufferList.remove(0);
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "[MediaProjection] getTopFrame exception: "
					+ e.getLocalizedMessage());
		}
		return new byte[0];
	}

	/**
	 * Status code 0 is sent before the work is queued, so it does not mean capture has begun.
	 */
	public void startCapture() {
		if (mListener != null) {
			mListener.onCaptureStatusChanged(
					0,
					"Prepare start capture screen.");
		}

		try {
			synchronized (this) {
				ThreadPoolManage.getLongPool().execute(new Runnable() {

					@Override
					public void run() {
						// A capture already running is fully stopped and released before a new one
						// starts, so the new one gets a fresh encoder and display.
						if (!isRunning()) {
							startCaptureRecorder();
						} else {
							stopCaptureRecorder();
							startCaptureRecorder();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopCapture() {
		try {
			synchronized (ScreenCapture5.class) {
				stopCaptureRecorder();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetCodecParameter(CodecParameter codecParameter) {
		mCodecParameter = codecParameter;
	}

	/**
	 * Set to true when the encoder reports a new output format; callers read it through isReset
	 * and clear it themselves.
	 */
	public void setReset(boolean isReset) {
		mIsReset.set(isReset);
	}

	public boolean isReset() {
		return mIsReset.get();
	}

	/**
	 * In desktop mode, blocks the calling pool thread inside recordVirtualDisplay until the quit
	 * flag is set.
	 */
	private void startCaptureRecorder() {
		LogUtil.i("SunloginClientSDK", "startCaptureRecorder ......");
		mIsRunning.set(true);

		// Built from the display size on first use, so initDisplayInfo should be called first.
		CodecParameter codecParameter = getCodecParameter();
		try {
			if (prepareEncoder(codecParameter)) {
				// An existing projection is reused; release() clears it, so a new one is requested
				// after a stop.
				if (mMediaProjection == null) {
					mMediaProjection = getMediaProjection();
				}

				if (mMediaProjection != null) {
					createVirtualDisplay(codecParameter.getRecordWidth(),
							codecParameter.getRecordHeight());
					// Screenshot mode has no encoder to drain; getScreenShot reads its display.
					if (mIsDesktop.get()) {
						recordVirtualDisplay();
					}
				} else {
					if (mListener != null) {
						mListener
								.onCaptureStatusChanged(
										2,
										"Failed to get MediaProjection, please try to request MediaProjection permission again.");
					}
				}
			}
		} catch (Exception e) {
			mForceQuit.set(true);
			LogUtil.i("SunloginClientSDK",
					"startCaptureRecorder, exception: "
							+ e.getLocalizedMessage());
			e.printStackTrace();

			if (mListener != null) {
				mListener.onCaptureStatusChanged(
						4,
						"Failed to capture screen.");
			}
		}
	}

	public void createVirtualDisplay(int width, int height) {
		if (mMediaProjection == null) {
			return;
		}

		// Record size and orientation are saved here so getRecordSize, getRecordOrientation and
		// isRotated describe the display actually created.
		mRecordSize = new Point(width, height);
		mRecordOrientation = getDisplayOrientation();

		if (mIsDesktop.get()) {
			// Any earlier display is released first so only one mirror renders into mSurface.
			releaseScreenDisplay();
			mScreenDisplay = mMediaProjection.createVirtualDisplay(
					DISPLAY_NAME + "-display1", width, height, 1,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mSurface,
					null, null);
			LogUtil.d("SunloginClientSDK", "MediaProjection created virtual display: "
					+ mScreenDisplay);
		} else {
			createScreenshotVirtualDisplay(width, height);
			LogUtil.d("SunloginClientSDK", "MediaProjection created virtual display: "
					+ mScreenshotDisplay);
		}
	}

	// 准备，配置Encoder
	private boolean prepareEncoder(CodecParameter codecParameter) {
		// ImageReader mode needs no encoder, so true lets startCaptureRecorder go on to the
		// screenshot display.
		if (!mIsDesktop.get()) {
			return true;
		}
		LogUtil.i("SunloginClientSDK", "prepareEncoder ......");
		MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE,
				codecParameter.getRecordWidth(),
				codecParameter.getRecordHeight());
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,
				codecParameter.getBitrate());
		mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE,
				codecParameter.getFrameRate());
		mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
				codecParameter.getIframeInterval());
		mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
				MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		// 超过时间不刷新画面则重复发送最后一帧
		mediaFormat.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER,
				REPEAT_INTERVAL);
		mediaFormat.setInteger(MediaFormat.KEY_PROFILE,
				MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
		mediaFormat.setInteger(MediaFormat.KEY_LEVEL,
				MediaCodecInfo.CodecProfileLevel.AVCLevel21);
		LogUtil.i("SunloginClientSDK", "Encoder created video format: " + mediaFormat);

		try {
			// The previous encoder is stopped before a new one is created, so only one encoder
			// exists per capture.
			releaseEncode();

			mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
			mEncoder.configure(mediaFormat, null, null,
					MediaCodec.CONFIGURE_FLAG_ENCODE);
			// The virtual display renders into this surface, which is why the encoder must be
			// prepared before createVirtualDisplay.
			mSurface = mEncoder.createInputSurface();

			LogUtil.i("SunloginClientSDK", "Encoder start");
			mEncoder.start();
			return true;
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK",
					"prepareEncoder exception: " + e.getLocalizedMessage());
			e.printStackTrace();

			if (mListener != null) {
				mListener.onCaptureStatusChanged(
						3,
						"Failed to created encoder.");
			}
		}
		return false;
	}

	private void recordVirtualDisplay() {
		LogUtil.i("SunloginClientSDK", "MediaProjection start record.");
		// Cleared at entry so a quit left over from an earlier stop or failure does not end the
		// new loop at once.
		mForceQuit.set(false);

		totalFrames = 0;
		discardFrames = 0;
		mInRecordLoop.set(true);
		try {
			while (!mForceQuit.get()) {
				// Negative results other than the two handled below, such as a timeout, just loop
				// back to the quit check.
				int index = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
				if (index >= 0) {
					encodeToVideoTrack(index);
					mEncoder.releaseOutputBuffer(index, false);
				} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					LogUtil.i("SunloginClientSDK", "receive output format changed.");
					resetOutputFormat();
				} else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					LogUtil.d("SunloginClientSDK", "receive output buffers changed!");
					resetOutputBuffer();
				}

			}
		} finally {
			mInRecordLoop.set(false);
		}
		LogUtil.i("SunloginClientSDK", "MediaProjection end record.");
	}

	private void resetOutputFormat() {
		// Tells encodeToVideoTrack to also queue the next SPS or PPS buffer as its own packet.
		mOutputFormatChanged = true;

		setReset(true);
		MediaFormat newFormat = mEncoder.getOutputFormat();
		LogUtil.i("SunloginClientSDK", "MediaProjection output format changed. "
				+ "new format: " + newFormat.toString());
	}

	private void resetOutputBuffer() {
		LogUtil.i("SunloginClientSDK", "MediaProjection output buffer changed.");
	}

	/**
	 * Copies one encoder output buffer and, if it starts with 00 00 00 01, frames it by NAL type:
	 * key frames clear the queue and go in alone, SPS or PPS is saved (and queued after a format
	 * change), and others are appended.
	 */
	private void encodeToVideoTrack(int index) {
		ByteBuffer encodedData = mEncoder.getOutputBuffer(index);

		// An empty buffer is skipped, but the caller still releases its index.
		if (mBufferInfo.size == 0) {
			LogUtil.d("SunloginClientSDK", "info.size == 0, drop it.");
			encodedData = null;
		}

		if (encodedData != null) {
			int size = mBufferInfo.size;
			byte[] dst = new byte[size];
			encodedData.get(dst);

			totalFrames++;
			if (mh264header == null) {
				mh264header = new H264Header(
						mCodecParameter.getRecordWidth(),
						mCodecParameter.getRecordHeight()
						);
			}

			byte[] type = new byte[4];
			type[0] = dst[0];
			type[1] = dst[1];
			type[2] = dst[2];
			type[3] = dst[3];
			// only buffers starting with an Annex B start code are forwarded
			if (type[0] == 0 && type[1] == 0 && type[2] == 0 && type[3] == 1) {
				byte[] data = null;

				boolean syncFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
				// The low five bits of the byte after the start code: 0x65 gives 5 (IDR), 0x67
				// gives 7 (SPS), 0x68 gives 8 (PPS).
				int naluType = parseNaluType(dst[4]);

				if (naluType == 5 || syncFrame) { // I帧
					mh264header.setData(
							mCodecParameter.getRecordWidth(),
							mCodecParameter.getRecordHeight(),
							32,
							1);
					// Example: a 5000-byte IDR with 30 bytes of saved SPS/PPS gives a 5050-byte
					// packet, with the header at 0, SPS/PPS at 20 to 49 and the frame from 50.
					if (naluType == 5) {
						// IDR frames carry the saved sps/pps in front
						data = new byte[size + 20
								+ ScreenCapture5.mSpsPpsData.length];
						System.arraycopy(mh264header.getData(), 0, data, 0,
								mh264header.getDataLength());
						System.arraycopy(ScreenCapture5.mSpsPpsData, 0, data, 20,
								ScreenCapture5.mSpsPpsData.length);
						System.arraycopy(dst, 0, data, 20
								+ ScreenCapture5.mSpsPpsData.length, size);
					} else {
						// A key frame flagged by the encoder but not of type 5 gets no SPS/PPS
						// prefix.
						data = new byte[size + 20];
						System.arraycopy(mh264header.getData(), 0, data, 0,
								mh264header.getDataLength());
						System.arraycopy(dst, 0, data, 20, size);
					}

					// a key frame makes all queued frames obsolete
					if (bufferList.size() > 0) {
						// Frames dropped here count as discarded in the statistics sent with code
						// 6.
						discardFrames += bufferList.size();
						if (bufferList.size() > 20) {
							LogUtil.i("SunloginClientSDK",
									"****** remove h264 data, count: "
											+ bufferList.size());
						}
						bufferList.clear();
					}

					bufferList.add(data);

					// Example: at 100 frames the threshold is max(20, 10) = 20, so code 5 fires
					// when more than 80 have been discarded; below 90 frames it never fires.
					long statistics = Math.max(totalFrames / 5, 10);
					if (mListener != null) {
						if (totalFrames >= 90
								&& totalFrames - discardFrames < statistics) {
							mListener.onCaptureStatusChanged(
									5,
									"Network blocking.");
						}

						// Example payload: {"total":120,"discard":15}.
						String formatParams = String
								.format("{\"total\":%d,\"discard\":%d}",
										totalFrames, discardFrames);

						mListener.onCaptureStatusChanged(
								6,
								formatParams);

					}

				} else if (naluType == 7 || naluType == 8) { // sps or pps
					// Each SPS or PPS buffer replaces the saved copy, so with separate buffers
					// only the later one is kept.
					ScreenCapture5.mSpsPpsData = new byte[size];
					System.arraycopy(dst, 0, ScreenCapture5.mSpsPpsData, 0,
							size);
					LogUtil.i("SunloginClientSDK", "****** save sps/pps data, size: "
									+ size);

					// Only the first SPS/PPS after a format change is queued, with fourth header
					// value 3.
					if (mOutputFormatChanged) {
						mOutputFormatChanged = false;

						data = new byte[size + 20];
						mh264header.setData(
								mCodecParameter.getRecordWidth(),
								mCodecParameter.getRecordHeight(),
								32,
								3);
						System.arraycopy(mh264header.getData(), 0, data, 0,
								mh264header.getDataLength());
						System.arraycopy(dst, 0, data, 20, size);
						bufferList.add(data);
					}
				} else {
					// Non-key frames are appended behind whatever is already queued, with fourth
					// header value 0.
					mh264header.setData(
							mCodecParameter.getRecordWidth(),
							mCodecParameter.getRecordHeight(),
							32,
							0);
					data = new byte[size + 20];
					System.arraycopy(mh264header.getData(), 0, data, 0,
							mh264header.getDataLength());
					System.arraycopy(dst, 0, data, 20, size);
					bufferList.add(data);
				}
			}
		}
	}

	private void stopCaptureRecorder() {
		// Raised even when nothing is running, so a loop that is starting will still stop.
		mForceQuit.set(true);
		if (mIsRunning.get()) {
			mIsRunning.set(false);
			LogUtil.i("SunloginClientSDK", "stopCaptureRecorder ....");

			// Waits for the record loop, which waits up to one second per dequeue, to leave
			// before the encoder is stopped under it.
			while (mInRecordLoop.get()) {
				ThreadUtil.sleep(50);
			}
			// Releases run only after the loop has left, since the loop calls into mEncoder.
			release();
			LogUtil.i("SunloginClientSDK", "stopCaptureRecorder end.");
		}
	}

	private void release() {
		LogUtil.i("SunloginClientSDK", "screen capture release.");
		releaseEncode();
		releaseScreenDisplay();
		releaseScreenshotDisplay();
		releaseMediaProjection();
		releaseImageReader();

		// Queued packets are dropped on stop, but the saved SPS/PPS is kept.
		if (bufferList != null) {
			bufferList.clear();
		}
	}

	private void releaseEncode() {
		try {
			if (mEncoder != null) {
				mEncoder.stop();
				mEncoder.release();
				mEncoder = null;
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "screen capture release. exception: "
					+ e.getLocalizedMessage());
		}
	}

	private void releaseScreenDisplay() {
		try {
			if (mScreenDisplay != null) {
				mScreenDisplay.release();
				mScreenDisplay = null;
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "screen capture release. exception: "
					+ e.getLocalizedMessage());
		}
	}

	private void releaseScreenshotDisplay() {
		try {
			if (mScreenshotDisplay != null) {
				mScreenshotDisplay.release();
				mScreenshotDisplay = null;
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "screen capture release. exception: "
					+ e.getLocalizedMessage());
		}
	}

	private void releaseMediaProjection() {
		try {
			if (mMediaProjection != null) {
				mMediaProjection.stop();
				mMediaProjection = null;
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "screen capture release. exception: "
					+ e.getLocalizedMessage());
		}
	}

	private void releaseImageReader() {
		try {
			if (mImageReader != null) {
				mImageReader.close();
				mImageReader = null;
			}
		} catch (Exception e) {
			LogUtil.i("SunloginClientSDK", "screen capture release. exception: "
					+ e.getLocalizedMessage());
		}
	}

	public void setCodecParameter(CodecParameter codecParameter) {
		mCodecParameter = codecParameter;
	}

	public CodecParameter getCodecParameter() {
		if (mCodecParameter == null) {
			mCodecParameter = initCodecParameter();
		}
		return mCodecParameter;
	}

	public void resetRecordSize() {
		Point point = getDisplaySize();
		mCodecParameter.setRecordWidth(point.x);
		mCodecParameter.setRecordHeight(point.y);
	}

	// 初始化Encoder属性
	private CodecParameter initCodecParameter() {
		Point displaySize = getDisplaySize();

		CodecParameter codecParameter = new CodecParameter();
		// Example: a 720x1280 display gives 720 * 3.5 * 1280 = 3,225,600 bits per second.
		codecParameter.setBitrate((int) (displaySize.x * 3.5 * displaySize.y));
		codecParameter.setFrameRate(FRAME_RATE);
		codecParameter
				.setBitrateMode(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
		codecParameter.setRecordWidth(displaySize.x);
		codecParameter.setRecordHeight(displaySize.y);

		return codecParameter;
	}

	public Point getRecordSize() {
		// Before any display is created this falls back to the live display size.
		return mRecordSize == null ? getDisplaySize() : mRecordSize;
	}

	public int getRecordOrientation() {
		return mRecordOrientation == -1 ? getDisplayOrientation()
				: mRecordOrientation;
	}

	public Point getDisplaySize() {
		try {
			// If no display info was set, the exception is caught and the 720x1280 default below
			// is returned.
			return mDisplayInfo.getDisplaySize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Point(720, 1280);
	}

	public int getDisplayOrientation() {
		// Returns 0 when no display info was set.
		return mDisplayInfo != null ? mDisplayInfo.getOrientation() : 0;
	}

	private MediaProjection getMediaProjection() {
		try {
			// Without a stored permission result or manager this returns null, which
			// startCaptureRecorder reports with code 2.
			if (mResultData != null && mMediaProjectionManager != null) {
				return mMediaProjectionManager.getMediaProjection(
						Activity.RESULT_OK, mResultData);
			}
		} catch (Exception e) {
			e.printStackTrace();

			if (mListener != null) {
				mListener
						.onCaptureStatusChanged(
								1,
								"Failed to create MediaProjection, please try to request MediaProjection permission again.");
			}
		}
		return null;
	}

	public boolean isRunning() {
		return mIsRunning.get();
	}

	public boolean isRecording() {
		// False once a stop has raised the quit flag, even before release has run.
		return mEncoder != null && mIsRunning.get() && !mForceQuit.get();
	}

	public boolean isRotated() {
		// Before any display exists there is no saved orientation to compare, so this is false.
		if (mRecordOrientation == -1) {
			return false;
		}

		return getDisplayOrientation() != mRecordOrientation;
	}

	public byte[] getParams() {
		Point recordSize = getRecordSize();
		int width = recordSize.x;
		int height = recordSize.y;
		int rotation = 1;

		ScreenShotInfo screenShotInfo = new ScreenShotInfo(width, height,
				rotation);
		return screenShotInfo.getData();
	}

	public void setScreenshot(boolean isScreenshot) {
		// True selects encoder mode, not ImageReader mode.
		mIsDesktop.set(isScreenshot);
	}

	public void setListener(ICaptureStatusListener listener) {
		mListener = listener;
	}

	private void createScreenshotVirtualDisplay(int width, int height) {
		if (mImageReader != null) {
			mImageReader.close();
			mImageReader = null;
		}
		// Holds at most one RGBA_8888 image, so getScreenShot must close each image it acquires.
		mImageReader = ImageReader.newInstance(width, height,
				PixelFormat.RGBA_8888, 1);

		releaseScreenshotDisplay();
		mScreenshotDisplay = mMediaProjection.createVirtualDisplay(
				DISPLAY_NAME + "-screenmirror", width, height, 1,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
				mImageReader.getSurface(), null, null);
	}

	// 获取截图
	public byte[] getScreenShot() {
		if (mMediaProjection == null) {
			return new byte[0];
		}

		if (mImageReader == null) {
			return new byte[0];
		}

		// Takes the newest frame and drops older ones; null when nothing new has arrived since the
		// last call.
		Image image = mImageReader.acquireLatestImage();
		if (image == null) {
			return new byte[0];
		}

		Bitmap bitmap;
		try {
			bitmap = Imageutil.imageToBitmap(image);
		} finally {
			// The reader holds a single image, which must go back before the next one.
			image.close();
		}
		if (bitmap == null) {
			return new byte[0];
		}

		return Imageutil.bitmap2Bytes(bitmap);
	}

	/**
	 * Keeps the low five bits, the NAL unit type field of an H.264 header byte.
	 */
	int parseNaluType(byte nalu) {
		return nalu & 31;
	}
}
