/*
 * A render sink that hands a Surface built on a caller-supplied SurfaceTexture to the video
 * pipeline through IVideoRenderSink. The Surface exists from the constructor until Release, which
 * frees it but leaves the SurfaceTexture to its owner. The listener and view status are swapped
 * under mLock, and the native pointer under a separate mNativeLock.
 */
package org.webrtc.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import com.alivc.rtc.log.RtcLogger;
import com.alivc.rtc.sdk.RtcSdk;

import org.webrtc.model.SophonViewStatus;

/**
 * 不做绘制的 View，持有由外部传入的 SurfaceTexture 创建的 Surface，供渲染使用。
 */
public class SophonSurfaceTextureFakeView extends View implements IVideoRenderSink {
	private static final String TAG = "SophonSurfaceTextureFakeView";

	private  SurfaceTexture mSurfaceTexture = null;
	private  Surface mSurface = null;
	private boolean isCreate;

	private SophonSurfaceChange surfaceChange;
	private SophonViewStatus sophonViewStatus;

	private int mWidth = 0;
	private int mHeight = 0;

	private final Object mLock = new Object();
	private final Object mNativeLock = new Object();
	private long mNative = 0;

	/**
	 * A zero pointer also releases the Surface; that release runs after mNativeLock is dropped.
	 */
	private void setNative(long nativePointer) {
		synchronized (mNativeLock) {
			mNative = nativePointer;
		}

		if (nativePointer == 0) {
			RtcLogger.log(TAG, "[SophonSurfaceTextureFakeView:" + this + "] setNative:" + 0);
			Release();
		}
	}

	public SophonSurfaceTextureFakeView(Context ctx, SurfaceTexture surfaceTexture) {
		super(ctx);
		// Initializes the SDK first if needed, before logging or building the Surface.
		if (!RtcSdk.initialized) {
			RtcSdk.init(ctx, "");
		}

		mSurfaceTexture = surfaceTexture;
		// Built eagerly, so getSurface returns a live Surface right after construction until
		// Release.
		mSurface = new Surface(surfaceTexture);

		RtcLogger.log(TAG, "[SophonSurfaceTextureFakeView:" + this + "] ctor");
	}

	/**
	 * 释放 Surface 并清空 SurfaceTexture 引用
	 */
	public void Release() {
		// A second call finds mSurface null and only clears the texture reference again. The
		// SurfaceTexture itself is never released here; its owner keeps that duty.
		try {
			if (mSurface != null) {
				mSurface.release();
				mSurface = null;
			}

			mSurfaceTexture = null;

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		Release();
	}

	@Override
	public Surface getSurface() {
		return mSurface;
	}

	@Override
	public void setListener(SophonSurfaceChange listener) {
		synchronized (mLock) {
			surfaceChange = listener;
		}
	}

	@Override
	public void removeListener() {
		// Clears the listener under the same lock that setListener takes.
		synchronized (mLock) {
			if (surfaceChange != null) {
				surfaceChange = null;
			}
		}
	}

	@Override
	public boolean isCreate() {
		return isCreate;
	}

	@Override
	public void setSophonViewStatus(SophonViewStatus sophonViewStatus) {
		synchronized (mLock) {
			this.sophonViewStatus = sophonViewStatus;
		}
	}
}
