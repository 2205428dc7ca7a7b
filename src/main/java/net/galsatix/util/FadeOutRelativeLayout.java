package net.galsatix.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 表示後、一定時間でフェードアウトするRelativeLayout
 */
public class FadeOutRelativeLayout extends RelativeLayout {
	/**
	 * このレイアウトを隠す遅延時間
	 */
	private long DELAY_TIME = 2000;
	/**
	 * フェードアウトさせるためのハンドラ
	 */
	private Handler mHandler;
	/**
	 * フェードアウトさせるためのタイマー
	 */
	private Timer mTimer;
	/**
	 * フェードアウトさせるためのタイマータスク
	 */
	private TimerTask mTask;
	/**
	 * フェードインのアニメーション
	 */
	private Animation mAnimFadein;
	/**
	 * フェードアウトのアニメーション
	 */
	private Animation mAnimFadeout;
	/**
	 * このレイアウト
	 */
	private RelativeLayout mRelativeLayout;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public FadeOutRelativeLayout(Context context) {
		super(context);
		this.init();
	}
	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            コンテキスト
	 * @param attrs
	 *            属性
	 */
	public FadeOutRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	
	private void init(){
		mHandler = null;
		mTimer = null;
		mTask = null;
		mAnimFadein = null;
		mAnimFadeout = null;
		mRelativeLayout = this;
	}
	
	/**
	 * Handler及びTimerのセット
	 * @param handler　Handler
	 * @param timer Timer インスタンス
	 */
	public void setHandlerAndTimer(final Handler handler,final Timer timer){
		mHandler = handler;
		mTimer = timer;
	}
	
	/**
	 * このレイアウトのフェードインのアニメーションのセット
	 * 
	 * @param anim
	 *            Animation
	 */
	public void setFadeinAnimation(Animation anim) {
		mAnimFadein = anim;
	}

	/**
	 * このレイアウトのフェードアウトのアニメーションのセット
	 * 
	 * @param anim Animation
	 */
	public void setFadeoutAnimation(Animation anim) {
		mAnimFadeout = anim;
	}

	@Override
	public void setVisibility(final int visibility) {
		if (visibility == View.VISIBLE) {
			// The visibility checks read the state from before this call, so the fade-in plays
			// only when hidden, and only then.
			if ((mAnimFadein != null) && ((this.getVisibility() == View.GONE) || (this.getVisibility() == View.INVISIBLE))) {
				mRelativeLayout.startAnimation(mAnimFadein);
			}
		} else {
			if ((mAnimFadeout != null) && (this.getVisibility() == View.VISIBLE)) {
				mRelativeLayout.startAnimation(mAnimFadeout);
			}
		}
		// The old visibility must be read above before this changes it.
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			// Every VISIBLE call, even while already visible, restarts the 2000 ms countdown.
			fadeOut();
		}
	}

	
	/**
	 * このレイアウトをフェードアウトさせる
	 */
	public void fadeOut(){
		this.stopFadeOut();
		mTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer's thread, so hiding is posted to the handler's
				// thread. A stop or a new fade-out before the post runs replaces mTask, and then
				// the post does nothing.
				final TimerTask task = this;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mTask == task) {
							mRelativeLayout.setVisibility(View.GONE);
						}
					}

				});
			}
		};
		// setHandlerAndTimer must have been called before this; both are used here.
		mTimer.schedule(mTask, DELAY_TIME);
	}

	/**
	 * このレイアウトのフェードアウトをストップさせる
	 */
	public void stopFadeOut(){
		if (mTask != null) {
			mTask.cancel();
			// Drops the cancelled task from the Timer's queue.
			mTimer.purge();
			mTask = null;
		}
		
	}
	
	
}
